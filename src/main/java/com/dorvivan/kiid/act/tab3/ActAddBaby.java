/*
 * Collects a baby's name, sex, birthday and optional avatar, then submits them to the server.
 * Clicks on four views go through onClick to a photo picker, a sex dialog, a date dialog or the
 * submit check. onActivityResult stores the picked photo path in localHeadPath. On confirm,
 * btnSure copies the three texts into fields; if a photo was picked it is uploaded first and
 * submitBabyInfo receives the returned image value, otherwise it receives an empty string. A
 * successful submit sets RESULT_OK and closes the screen.
 */
package com.dorvivan.kiid.act.tab3;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.dorvivan.kiid.R;
import com.dorvivan.kiid.base.BaseActivity;
import com.dorvivan.kiid.mvp.model.CommRes2;
import com.dorvivan.kiid.mvp.model.baby.AddBabyReq;
import com.dorvivan.kiid.mvp.model.upload.CommUpRes;
import com.dorvivan.kiid.rxjava.ApiCallback;
import com.dorvivan.kiid.rxjava.SubscriberCallBack;
import com.dorvivan.kiid.util.AppSharedUtil;
import com.dorvivan.kiid.util.AppUtil;
import com.dorvivan.kiid.util.BitmapHelperDemo;
import com.dorvivan.kiid.util.DateUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 宝宝信息
 */
public class ActAddBaby extends BaseActivity {
    /**
     * These view fields are filled by the view binder and are null again after unbind.
     */
    @Bind(R.id.img_pic)
    ImageView mIvHead;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.tv_sex)
    TextView mTvSex;
    @Bind(R.id.tv_birthday)
    TextView mTvBirthday;
    /**
     * btnSure fills these from the views before the confirm dialog, and submitBabyInfo reads them
     * later, possibly after an upload finishes.
     */
    private String name, sex, birthDay;

    /**
     * Request code for the photo picker; onActivityResult matches on it.
     */
    final int RESULT_CAMERA = 13;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBar.setTitle(R.string.add_baby);
        setContentView(R.layout.act_baby_info);

        dismissLoadingView();
        initStatistics(this, this.getClass().getSimpleName());
    }

    @Override
    @OnClick({R.id.rl_img, R.id.ll_sex, R.id.ll_birthday, R.id.btn_sure})
    public void onClick(View v) {
        // super.onClick runs for every click before the switch; an id not listed here does nothing
        // more.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_img:
                chooseImg();
                break;
            case R.id.ll_sex:
                chooseSex();
                break;
            case R.id.ll_birthday:
                showDateDialog();
                break;
            case R.id.btn_sure://确定
                btnSure();
                break;
        }
    }

    /**
     * 选择图片
     */
    private void chooseImg() {
        // Allows a single still photo, with the camera as an option; the result comes back to
        // onActivityResult under RESULT_CAMERA.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, RESULT_CAMERA);
    }

    /**
     * 确定按钮
     */
    private void btnSure() {
        // Checks go in the order name, sex, birthday. The first empty value shows its toast and
        // returns, so the confirm dialog never opens.
        name = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            AppUtil.showToast(R.string.please_fill_in_baby_name);
            return;
        }
        sex = mTvSex.getText().toString().trim();
        if (TextUtils.isEmpty(sex)) {
            AppUtil.showToast(R.string.please_select_gender);
            return;
        }
        birthDay = mTvBirthday.getText().toString().trim();
        if (TextUtils.isEmpty(birthDay)) {
            AppUtil.showToast(R.string.please_choose_your_birth_data);
            return;
        }
        new MaterialDialog.Builder(this)
                .title(R.string.reminder)
                .content(R.string.please_fill_in_the_correct_baby_info)
                .positiveText(R.string.confirm_submission)
                .negativeText(R.string.modify_it)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // With no picked photo the record is submitted with an empty image.
                        // Otherwise the upload runs, and submitBabyInfo is called from its success
                        // path.
                        if (TextUtils.isEmpty(localHeadPath)) {
                            submitBabyInfo("");
                        } else {
                            updateHead(localHeadPath);
                        }
                    }
                })
                .show();
    }

    /**
     * 头像上传
     */
    private void updateHead(final String path) {
        // The waiting dialog stays up through upload and submit; each failure branch dismisses it,
        // and success closes the screen.
        showWaitingDialog(getString(R.string.upload_avatar_please_wait));
        // subscribeOn(Schedulers.io()) applies to the whole chain, so the map, which reads the
        // image file, runs off the main thread; observeOn puts only the subscriber on the main
        // thread.
        Observable.just(path)
                .map(new Func1<String, MultipartBody.Part>() {
                    @Override
                    public MultipartBody.Part call(String s) {
                        // Stays null if getting the bytes throws IOException; the subscriber
                        // treats null as a failed upload.
                        MultipartBody.Part partFileBody = null;
                        try {
                            RequestBody fileBody =
                                    RequestBody.create(MediaType.parse("image/jpg"),
                                            BitmapHelperDemo.getBitmapBytes(path, 128, 128));
                            // A random UUID gives each upload its own file name of the form
                            // icon_<uuid>.jpg, sent under the form field "file".
                            String fileName = "icon_" + UUID.randomUUID().toString() + ".jpg";
                            partFileBody = MultipartBody.Part.createFormData("file", fileName, fileBody);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return partFileBody;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<MultipartBody.Part>() {
                    @Override
                    public void call(MultipartBody.Part part) {
                        if (part == null) {
                            AppUtil.showToast(R.string.upload_failed_please_try_again);
                            dismissWaitingDialog();
                        } else {
                            doImageUpdate(part);
                        }
                    }
                });
    }

    private void doImageUpdate(final MultipartBody.Part part) {
        // The upload carries the file part plus a form field type=avatar.
        MultipartBody.Part type = MultipartBody.Part.createFormData("type", "avatar");
        addSubscription(mHttpFile.customPictureUpload(part, type)
                , new SubscriberCallBack<>(new ApiCallback<CommUpRes>() {
                    @Override
                    public void onSuccess(CommUpRes model) {
                        // A response without data counts as a failure: a toast is shown, the
                        // dialog is dismissed, and nothing is submitted.
                        if (model.getData() != null) {
                            submitBabyInfo(model.getData().getData());
                        } else {
                            AppUtil.showToast(R.string.upload_failed_please_try_again);
                            dismissWaitingDialog();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        AppUtil.showToast(R.string.upload_failed_please_try_again);
                        dismissWaitingDialog();
                    }

                    @Override
                    public void onAgain() {
                        // The retry reuses the same part, so the image is not read again.
                        doImageUpdate(part);
                    }
                }));
    }

    /**
     * 搜集宝宝信息便提交服务器
     */
    private void submitBabyInfo(final String img) {
        AddBabyReq req = new AddBabyReq();
        req.setToken(AppSharedUtil.getToken());
        req.setName(name);
        req.setBirthday(DateUtil.dateToStamp(birthDay));
        // "male" is sent only when the shown text equals the little_prince string; any other text
        // is sent as "female".
        req.setSex(sex.equals(getString(R.string.little_prince)) ? "male" : "female");
        req.setImg(img);
        addSubscription(mHttpApi.AddBabyInfo(req)
                , new SubscriberCallBack<>(new ApiCallback<CommRes2>() {
                    @Override
                    public void onSuccess(CommRes2 model) {
                        // The waiting dialog is not dismissed here; finish closes the screen, and
                        // the caller sees RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        AppUtil.showToast(msg);
                        dismissWaitingDialog();
                    }

                    @Override
                    public void onAgain() {
                        // The retry reuses img, so the avatar is not uploaded again.
                        submitBabyInfo(img);
                    }
                }));
    }

    /**
     * 弹框选择性别
     */
    private void chooseSex() {
        new MaterialDialog.Builder(this)
                .title(R.string.select_gender)
                .items(R.array.baby_sex)
                .itemsCallbackSingleChoice(
                        0,
                        new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(
                                    MaterialDialog dialog,
                                    View view,
                                    int which,
                                    CharSequence text) {
                                // Empty text leaves the previous choice; returning true accepts
                                // the selection.
                                if (!TextUtils.isEmpty(text)) {
                                    mTvSex.setText(text);
                                }
                                return true;
                            }
                        })
                .positiveText(R.string.confirm)
                .show();
    }

    /**
     * 选择年月日日期-不能超过当前日期
     */
    private void showDateDialog() {
        // Read once when the dialog opens; it supplies both the initial date and today's values
        // for the clamp below.
        final Calendar calendar = Calendar.getInstance();

        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months start at 0, so 1 is added for display and for the comparison
                // with today's month.
                int month = monthOfYear + 1;
                // Year, month and day are each compared on their own against today. If today is
                // month 5 day 10, picking month 5 day 12 of the current year resets to today.
                // Picking month 4 day 12 keeps the choice, because its month is smaller.
                if (year >= calendar.get(Calendar.YEAR) && month >= calendar.get(Calendar.MONTH) + 1 && dayOfMonth >= calendar.get(Calendar.DAY_OF_MONTH)) {
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH) + 1;
                    dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                }
                // Numbers are not zero-padded: month 3 day 7 puts "3" and "7" before their suffix
                // strings. submitBabyInfo converts this text with DateUtil.dateToStamp.
                String date = year + getString(R.string.year) + month + getString(R.string.month) + dayOfMonth + getString(R.string.day);
                mTvBirthday.setText(date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // setMaxDate stops the picker itself from offering dates after now.
        dialog.getDatePicker().setMaxDate(new Date().getTime());
        dialog.show();
    }

    /**
     * Path of the picked photo. It is null until a pick succeeds, and btnSure treats empty or null
     * as "no avatar".
     */
    String localHeadPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the pick is cancelled, localHeadPath and the shown image stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CAMERA:
                    // Index 0 is taken as the single photo that setPhotoCount(1) allows.
                    ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    //图片路径
                    localHeadPath = photos.get(0);
                    // Shows the photo cropped to a circle, with ic_error_baby if loading fails;
                    // the upload reads localHeadPath, not this displayed image.
                    Glide.with(this)
                            .load(localHeadPath)
                            .bitmapTransform(new CropCircleTransformation(this))
                            .error(R.drawable.ic_error_baby)
                            .into(mIvHead);
                    break;
            }
        }
    }
}
