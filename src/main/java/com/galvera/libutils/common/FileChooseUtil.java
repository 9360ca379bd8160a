/*
 * Lazily created singleton that turns a file-picker Uri into a local path by passing it, with the
 * application context, to FileUriUtils.getFilePath.
 */
package com.galvera.libutils.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import com.galvera.libutils.file.FileUriUtils;

/**
 * 系统文件选择结果转路径
 */
public class FileChooseUtil {
    @SuppressLint("StaticFieldLeak")
    private static FileChooseUtil instance;
    private Context context;

    private FileChooseUtil(Context context) {
        this.context = context;
    }

    public static FileChooseUtil getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, so the static instance does
            // not hold an Activity. The first call's context is reused for every later call.
            instance = new FileChooseUtil(context.getApplicationContext());
        }
        return instance;
    }

    /** 选择结果的本地路径,取不到时为 null */
    public String getChooseFileResultPath(Uri uri) {
        // A null Uri returns null before any lookup is attempted.
        if (uri == null) {
            return null;
        }
        return FileUriUtils.getFilePath(context, uri);
    }
}
