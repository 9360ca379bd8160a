/*
 * Resolves the app's working folders under a settable base path, so the base must be set before
 * any getter runs. Each getter returns a fixed-name subfolder of the base and creates it if
 * missing. The log folder alone may point elsewhere through its own setting.
 */
package com.jm.toolkit.manager.system.entity;

import android.text.TextUtils;

import java.io.File;

public class DirectoryConfigs {

    private String mBaseDirectory;
    private String mLogDirectory;

    public void setBaseDirectory(String directory) {
        mBaseDirectory = directory;
    }

    public void setLogDirectory(String directory) {
        mLogDirectory = directory;
    }

    public String getBaseDirectory() {
        return mBaseDirectory;
    }

    private File getDirectory(String name) {
        // A null base makes new File throw NullPointerException; the result of mkdirs is ignored,
        // so a failed creation still returns the File.
        File file = new File(new File(getBaseDirectory()), name);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public File getTempDirectory() {
        return getDirectory("temp");
    }

    public File getVideoDirectory() {
        return getDirectory("video");
    }

    public File getImageDirectory() {
        return getDirectory("image");
    }

    public File getVoiceDirectory() {
        return getDirectory("voice");
    }

    public File getMediaDirectory() {
        return getDirectory("media");
    }

    public File getFileDirectory() {
        return getDirectory("file");
    }

    public File getLogDirectory() {
        // An explicit log path is returned without creating it; null or "" falls back to the
        // base's "log" subfolder.
        if (!TextUtils.isEmpty(mLogDirectory)) {
            return new File(mLogDirectory);
        }
        return getDirectory("log");
    }
}
