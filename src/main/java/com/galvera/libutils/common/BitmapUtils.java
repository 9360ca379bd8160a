/*
 * Saves bitmaps as JPEG files named by the current millisecond time, and reads images behind a
 * Uri, shrinking large ones by a power of two before saving. saveBitmap and getBitmapForm both
 * finish in saveBitmapTo, which returns the absolute path or "" on failure, so callers test for an
 * empty string. The class also builds shareable file Uris, through a FileProvider from Android 7
 * on, and video thumbnails cropped to a requested size.
 */
package com.galvera.libutils.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片保存、读取与缩略图
 */
public class BitmapUtils {
    /** 长边超过该值时按 2 的倍数缩小 */
    private static final int MAX_SIDE = 1920;

    /** 保存为 JPEG 到 PathConstant.SUPERVISE_PATH,返回路径,失败返回 "" */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        return saveBitmapTo(bitmap, PathConstant.SUPERVISE_PATH);
    }

    /** Android 7 起经 FileProvider(包名 + ".provider")取 Uri */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority, package name plus ".provider", must match a provider declared in the
            // manifest, or FileProvider throws IllegalArgumentException.
            return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
        }
        return Uri.fromFile(file);
    }

    /** 读取 Uri 指向的图片(过大时缩小),存为 dir 下的 JPEG,返回路径,失败返回 "" */
    public static String getBitmapForm(Uri uri, Context context, String dir) {
        if (uri == null) {
            return "";
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, not pixels, so even a huge image costs no
            // bitmap memory.
            options.inJustDecodeBounds = true;
            // The stream is opened again for the second pass because the bounds pass has consumed
            // the first one.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // For example, 4000x3000 gives 4000 at sample 1 and 2000 at sample 2, both above 1920,
            // then 1000 at sample 4, so the image decodes at 1000x750. If the bounds pass failed,
            // outWidth and outHeight are -1 and the sample stays 1.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            // Fresh options drop inJustDecodeBounds so the second pass decodes pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            // A null decode, for example from an unsupported format, ends in "" like the other
            // failures.
            return bitmap == null ? "" : saveBitmapTo(bitmap, dir);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** 视频缩略图 */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        // kind goes straight to ThumbnailUtils, for example MINI_KIND or MICRO_KIND; null means no
        // frame could be taken.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap == null) {
            return null;
        }
        // extractThumbnail center-crops and scales to width x height, and OPTIONS_RECYCLE_INPUT
        // frees the full frame unless that frame is itself returned.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    private static String saveBitmapTo(Bitmap bitmap, String dir) {
        if (bitmap == null) {
            return "";
        }
        File folder = new File(dir);
        // A folder that is missing and cannot be created gives "".
        if (!folder.exists() && !folder.mkdirs()) {
            return "";
        }
        // Two saves to the same folder within one millisecond get the same name, and the second
        // overwrites the first.
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
