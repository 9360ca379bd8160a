/*
 * Opens a local file in whichever installed app handles its type. It builds an ACTION_VIEW intent
 * with a Uri from BitmapUtils.getUriForFile and a MIME type guessed from the file extension. A
 * toast appears instead when the file is missing or no app can open it.
 */
package com.galvera.libutils.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * 用系统中能打开该类型的应用打开文件
 */
public class OpenFileAllTypeUtils {
    private final Context context;

    public OpenFileAllTypeUtils(Context context) {
        this.context = context;
    }

    public void openFile(File file) {
        if (file == null || !file.exists()) {
            ToastUtils.showShortToast("文件不存在");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the stored context be a non-Activity one. READ_URI_PERMISSION gives the
        // receiving app read access to the Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = BitmapUtils.getUriForFile(context, file);
        intent.setDataAndType(uri, getMimeType(file));
        try {
            // Without the catch, a type that no app handles would throw ActivityNotFoundException
            // from startActivity.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortToast("没有可以打开该文件的应用");
        }
    }

    private String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return "*/*";
        }
        // Takes the text after the last dot and lowercases it, so "a.tar.GZ" gives "gz".
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        if ("apk".equals(ext)) {
            // APK files are mapped directly to the package-archive type.
            return "application/vnd.android.package-archive";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }
}
