/*
 * Fixed directory paths under one folder at the root of primary external storage.
 */
package com.galvera.libutils.common;

import android.os.Environment;

import java.io.File;

/**
 * 文件存放目录
 */
public class PathConstant {
    /**
     * Computed once when the class loads. Nothing here creates the directories.
     */
    private static final String ROOT = Environment.getExternalStorageDirectory().getPath() + File.separator + "Apses";
    /** 标准文档下载目录 */
    public static final String DOCUMENT_PATH = ROOT + File.separator + "document";
    /** 监察照片、聊天语音与图片目录 */
    public static final String SUPERVISE_PATH = ROOT + File.separator + "supervise";
}
