/*
 * Works on cache folders with plain file recursion. Sizing walks every file below a folder and
 * sums their lengths, clearing deletes children before their parent, and Glide's own cache is
 * cleared through Glide. The shared instance holds no state.
 */
package com.dorvivan.kiid.util;

import com.bumptech.glide.Glide;
import com.dorvivan.kiid.app.AppApplication;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Sizes and clears cache folders: a given folder, or Glide's image disk cache.
 */
public class GlideCatchUtil {
    private static GlideCatchUtil instance;

    public static GlideCatchUtil getInstance() {
        if (instance == null) {
            instance = new GlideCatchUtil();
        }
        return instance;
    }

    /**
     * Total size of the files under file, for example "0B", "12.50KB" or "3.20MB". A missing
     * folder counts as 0B.
     */
    public String getCacheSize(File file) {
        return formatSize(getFolderSize(file));
    }

    /**
     * Deletes everything inside the folder at path; the folder itself stays.
     */
    public void cleanCatchDisk(String path) {
        // A path that is not a readable folder gives null from listFiles, so nothing is deleted.
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File f : files) {
                deleteFile(f);
            }
        }
    }

    /**
     * Clears Glide's disk cache. Glide must do this off the main thread, so it runs on a new thread
     * and the call returns before the cache is empty.
     */
    public void cleanCatchDisk() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(AppApplication.getAppContext()).clearDiskCache();
            }
        }).start();
    }

    private long getFolderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private void deleteFile(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children go first because File.delete removes a folder only once it is empty.
                deleteFile(f);
            }
        }
        file.delete();
    }

    private String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Each unit starts at 1024 of the one below: 1023 gives 1023B, 1024 gives 1.00KB and 1536
        // gives 1.50KB. The decimal separator follows the default locale.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        // Every size from 1GB up is shown in GB.
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
