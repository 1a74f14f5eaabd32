/*
 * Path strings under the external storage root. They are computed once, when the class is first
 * loaded, so a later change of that root is not picked up.
 */
package com.dorvivan.kiid.global;

import android.os.Environment;

/**
 * Folders the app keeps on external storage. They are plain paths; whoever uses them creates
 * them.
 */
public class Constants {

    public static final String APP_SDCARD_BASE_DIR_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/kiid";

    /**
     * Where unzipped course packages go.
     */
    public static final String APP_UPZIP_COURSE_PATH = APP_SDCARD_BASE_DIR_PATH + "/course";
}
