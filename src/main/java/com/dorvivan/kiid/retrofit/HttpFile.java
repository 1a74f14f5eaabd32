/*
 * Retrofit interface with one multipart POST to upload/uploadfile that sends two
 * MultipartBody.Part values and returns an RxJava 1 Observable of CommUpRes.
 */
package com.dorvivan.kiid.retrofit;

import com.dorvivan.kiid.mvp.model.upload.CommUpRes;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface HttpFile {
    @Multipart
    @POST("upload/uploadfile")
    Observable<CommUpRes> customPictureUpload(@Part MultipartBody.Part kiid_time, @Part MultipartBody.Part file);

}
