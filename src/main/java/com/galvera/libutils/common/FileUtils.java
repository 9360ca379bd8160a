/*
 * Moves a file with File.renameTo after creating the target's parent directories, and extracts a
 * single frame from a video with MediaMetadataRetriever.
 */
package com.galvera.libutils.common;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtils {

    /** 重命名(移动)文件,成功返回 true */
    public static boolean renameFile(String oldPath, String newPath) {
        if (StringUtils.isEmpty(oldPath) || StringUtils.isEmpty(newPath)) {
            return false;
        }
        File newFile = new File(newPath);
        if (newFile.getParentFile() != null) {
            // The result of mkdirs is ignored. If the directory cannot be made, renameTo simply
            // returns false.
            newFile.getParentFile().mkdirs();
        }
        // renameTo reports failure with false rather than an exception, and it may fail across
        // filesystems, such as between storage volumes.
        return new File(oldPath).renameTo(newFile);
    }

    /** 视频第一帧,取不到时返回 null */
    public static Bitmap getVideoPhoto(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // With no time argument, the retriever picks a representative frame on its own. A bad
            // path or unreadable source throws a RuntimeException, which yields null.
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            // release runs on every path. Its own exception is swallowed so it cannot replace the
            // bitmap or null already being returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
