/*
 * Builds four save directories once, when the class loads, under a fixed folder on external
 * storage; each path ends with a slash so a file name can be appended directly.
 */
package com.galvera.module_gzbinstant.function.constants;

import android.os.Environment;

/**
 * 聊天文件的保存目录
 */
public class ChatConfig {
    private static final String BASE_DIR = Environment.getExternalStorageDirectory().getPath() + "/JMSdkDemoApp/";
    public static final String PHOTO_SAVE_DIR = BASE_DIR + "photo/";
    public static final String VIDEO_SAVE_DIR = BASE_DIR + "video/";
    public static final String AUDIO_SAVE_DIR = BASE_DIR + "audio/";
    public static final String FILE_SAVE_DIR = BASE_DIR + "file/";
}
