/*
 * Empties the app's internal cache directory and, when external storage is mounted, the external
 * one, by depth-first recursive deletion.
 */
package com.galvera.libutils.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除应用缓存
 */
public class CleanMessageUtil {

    /** 删除内部与外部缓存目录下的全部内容 */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory. Deletion
     * stops at the first child that fails, and the cache roots themselves are also removed. A null
     * dir counts as done.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return true;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        // A file that is already gone counts as success.
        return dir.delete() || !dir.exists();
    }
}
