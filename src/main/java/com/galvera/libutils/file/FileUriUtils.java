/*
 * Turns a Uri into a local file path string, or null when none can be found. getFilePath first
 * routes four vendor file-manager authorities to their own handlers, then handles document URIs,
 * generic content URIs and file URIs. Content URIs are resolved by querying the DATA column, then
 * by the last path segment for one authority, and finally by copying the stream into the external
 * cache directory, so a returned path may point at a copy rather than the source.
 */
package com.galvera.libutils.file;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
支持小米,华为,OPPO,VIVO等特殊定制URI解析
 */
public class FileUriUtils {
    private static final String TAG = "FileUtils";
    // 小米文件管理器的 ContentProvider
    private static final String MIUI_FILE_MANAGER_AUTHORITY = "com.mi.android.globalFileexplorer.myprovider";
    // 华为文件管理器
    private static final String HUAWEI_FILE_MANAGER_AUTHORITY = "com.huawei.hidisk.fileprovider";
    // OPPO 文件管理器
    private static final String OPPO_FILE_MANAGER_AUTHORITY = "com.oppo.fileprovider";
    // VIVO 文件管理器
    private static final String VIVO_FILE_MANAGER_AUTHORITY = "com.vivo.fileprovider";

    /**
     * 获取文件真实路径（支持小米、华为等特殊 URI）
     */
    @SuppressLint("NewApi")
    public static String getFilePath(Context context, Uri uri) {
        // 优先处理特殊 URI 格式
        if (isMiuiFileProvider(uri)) {
            // The authority checks come first because these URIs use the content scheme and would
            // otherwise take the generic path below.
            return handleMiuiSpecialUri(context, uri);
        } else if (isHuaweiFileProvider(uri)) {
            return handleHuaweiSpecialUri(context, uri);
        }else if(isOppoFileProvider(uri)){
            return handleOppoSpecialUri(uri);
        }else if(isVivoFileProvider(uri)){
            return handleVivoSpecialUri(uri);
        }

        // 标准 Android 处理流程
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document URIs are tested before the scheme, since they also use the content scheme.
            return handleDocumentUri(context, uri);
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return handleContentUri(context, uri);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other scheme, or a null one, yields null.
        return null;
    }

    /* ============ 厂商特殊 URI 处理 ============ */

    /** 处理小米 URI 格式：content://com.mi.android.globalFileexplorer.myprovider/external/... */
    private static String handleMiuiSpecialUri(Context context, Uri uri) {
        String path = uri.getPath();
        if (path == null) return null;

        // 处理外部存储路径（例如：/external/123.jpg → /storage/emulated/0/123.jpg）
        if (path.startsWith("/external")) {
            // Example: /external/DCIM/a.jpg becomes the external storage directory plus
            // /DCIM/a.jpg. replace removes every occurrence of /external, not only the prefix.
            return Environment.getExternalStorageDirectory() + path.replace("/external", "");
        }
        // 其他情况拷贝到缓存目录
        return copyToCache(context, uri);
    }

    /** 处理华为 URI 格式：content://com.huawei.hidisk.fileprovider/root/storage/emulated/0/... */
    private static String handleHuaweiSpecialUri(Context context, Uri uri) {
        String path = uri.getPath();
        if (path == null) return null;

        // 处理根目录路径（例如：/root/storage/... → /storage/...）
        Pattern rootPattern = Pattern.compile("/root/(storage/.*)");
        Matcher matcher = rootPattern.matcher(path);
        // find matches anywhere in the path; /root/storage/emulated/0/a.jpg returns
        // /storage/emulated/0/a.jpg.
        if (matcher.find()) {
            return "/" + matcher.group(1); // 去除/root
        }
        // 其他情况拷贝到缓存目录
        return copyToCache(context, uri);
    }

    private static String handleOppoSpecialUri(Uri uri) {
        // OPPO 的 URI 格式: content://com.oppo.fileprovider/storage/emulated/0/...
        String path = uri.getPath();
        if (path == null) return null;
        // Unlike the two handlers above, paths outside /storage/ give null with no cache-copy
        // fallback.
        return path.startsWith("/storage/") ? path : null;
    }

    private static String handleVivoSpecialUri(Uri uri) {
        // VIVO 的 URI 格式: content://com.vivo.fileprovider/mnt/sdcard/...
        String path = uri.getPath();
        if (path == null) return null;
        // Only paths under /mnt/ are returned, for example /mnt/sdcard/a.pdf; anything else gives
        // null.
        return path.startsWith("/mnt/") ? path : null;
    }

    /* ============ 标准 Android 处理 ============ */

    private static String handleDocumentUri(Context context, Uri uri) {
        // Only reached after isDocumentUri passed, so the id is present.
        final String docId = DocumentsContract.getDocumentId(uri);

        // 外部存储文档（content://com.android.externalstorage.documents/...）
        if (docId.startsWith("primary:")) {
            // The limit of 2 keeps later colons in the relative path: primary:DCIM/a:b.jpg gives
            // the external storage directory plus /DCIM/a:b.jpg.
            return Environment.getExternalStorageDirectory() + "/" + docId.split(":", 2)[1];
        }

        // 其他文档类型
        final String[] split = docId.split(":");
        // An id with no colon or an unmatched type falls back to the content handling. Without a
        // limit, anything after a second colon is not part of id.
        if (split.length >= 2) {
            final String type = split[0];
            final String id = split[1];

            switch (type) {
                case "primary":
                    return Environment.getExternalStorageDirectory() + "/" + id;

                case "home":
                    // Example: home:report.pdf becomes the external storage directory plus
                    // /Documents/report.pdf.
                    return Environment.getExternalStorageDirectory() + "/Documents/" + id;

                case "raw":
                    // A raw id is taken to already be an absolute path.
                    return id;

                // 处理其他存储设备（如SD卡）
                case "msd":
                    // Example: msd:abc gives /storage/msd/abc.
                    return "/storage/" + type + "/" + id;
            }
        }
        return handleContentUri(context, uri);
    }

    private static String handleContentUri(Context context, Uri uri) {
        // 尝试直接获取文件路径（适用于某些文件管理器）
        String path = getDataColumn(context, uri);
        // getDataColumn gives null when the provider lacks a DATA column, has no rows or throws;
        // null or empty moves on to the next fallback.
        if (!TextUtils.isEmpty(path)) return path;

        // Google 相册 URI 直接取最后一段路径
        if (isGooglePhotosUri(uri)) {
            // For this authority the last path segment itself is returned.
            return uri.getLastPathSegment();
        }

        // 降级方案：拷贝到缓存目录
        return copyToCache(context, uri);
    }

    /* ============ 核心工具方法 ============ */

    private static String getDataColumn(Context context, Uri uri) {
        final String[] projection = {MediaStore.Files.FileColumns.DATA};
        // try-with-resources closes the cursor; a null cursor is allowed and skipped.
        try (Cursor cursor = context.getContentResolver()
                .query(uri, projection, null, null, null)) {

            // Only the first row is read.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(projection[0]);
                if (index != -1) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // Failures are logged and turned into null so the caller can fall back.
            Log.w(TAG, "Failed to get data column", e);
        }
        return null;
    }

    /** 通用文件拷贝（无权限文件兜底方案） */
    public static String copyToCache(Context context, Uri uri) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            // 只取文件名部分，防止名称中的路径跳出缓存目录
            File file = new File(context.getExternalCacheDir(),
                    new File(getFileName(context, uri)).getName());
            // An existing cache file with the same name is overwritten, so two sources sharing a
            // name keep only the latest copy.
            fos = new FileOutputStream(file);

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop.
            while ((length = is.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }
            return file.getAbsolutePath();

        } catch (IOException e) {
            Log.e(TAG, "File copy failed", e);
            return null;
        } finally {
            // Both streams are closed whether the copy succeeded or not.
            closeQuietely(is);
            closeQuietely(fos);
        }
    }

    /** 获取文件真实名称（兼容特殊URI） */
    private static String getFileName(Context context, Uri uri) {
        // 尝试从ContentProvider获取显示名称
        try (Cursor cursor = context.getContentResolver()
                .query(uri, new String[]{MediaStore.Files.FileColumns.DISPLAY_NAME},
                        null, null, null)) {

            // The provider's display name wins when the query returns a row.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex(
                        MediaStore.Files.FileColumns.DISPLAY_NAME));
            }
        } catch (Exception e) {
            Log.w(TAG, "Failed to get display name", e);
        }

        // 降级方案：从URI路径提取
        String path = uri.getPath();
        if (path != null) {
            // Fallback: the text after the last slash, so /docs/a.pdf gives a.pdf.
            int lastSlash = path.lastIndexOf('/');
            if (lastSlash != -1) {
                return path.substring(lastSlash + 1);
            }
        }

        // 最终降级：按时间戳生成文件名
        return "file_" + System.currentTimeMillis();
    }

    /* ============ 厂商URI检测 ============ */

    private static boolean isMiuiFileProvider(Uri uri) {
        // Calling equals on the constant means a null authority simply yields false.
        return MIUI_FILE_MANAGER_AUTHORITY.equals(uri.getAuthority());
    }

    private static boolean isHuaweiFileProvider(Uri uri) {
        return HUAWEI_FILE_MANAGER_AUTHORITY.equals(uri.getAuthority());
    }

    private static boolean isOppoFileProvider(Uri uri) {
        return OPPO_FILE_MANAGER_AUTHORITY.equals(uri.getAuthority());
    }

    private static boolean isVivoFileProvider(Uri uri) {
        return VIVO_FILE_MANAGER_AUTHORITY.equals(uri.getAuthority());
    }

    private static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    /**
     * Close failures are ignored so cleanup never replaces the copy result.
     */
    private static void closeQuietely(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
