/*
 * Turns an image file into JPEG bytes at a fixed size. It first decodes only the bounds to choose
 * a power-of-two subsample, so the full picture is never loaded at full size.
 */
package com.dorvivan.kiid.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapHelperDemo {

    /**
     * Decodes the image file at path, scales it to exactly width x height and returns it as JPEG
     * bytes. An undecodable file throws IOException.
     */
    public static byte[] getBitmapBytes(String path, int width, int height) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while the next halving still covers width by height. A 4000x3000
        // file for 500x500 stops at 4 and decodes about 1000x750.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            throw new IOException("Cannot decode image: " + path);
        }
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return out.toByteArray();
    }
}
