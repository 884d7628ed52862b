// Stand-in for the framework's file cache: names files in the app's cache folders.
package com.jh.common.cache;

import android.content.Context;

import java.io.File;

public class FileCache {
    public enum FileEnum {
        TEMP
    }

    private final Context context;

    private FileCache(Context context) {
        this.context = context;
    }

    public static FileCache getInstance(Context context) {
        return new FileCache(context);
    }

    public String getLocalFileAbsoluteName(String name, FileEnum type) {
        File dir = new File(context.getCacheDir(), type.name().toLowerCase());
        dir.mkdirs();
        return new File(dir, name).getAbsolutePath();
    }
}
