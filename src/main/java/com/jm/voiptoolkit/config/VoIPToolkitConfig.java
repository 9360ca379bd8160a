package com.jm.voiptoolkit.config;

/**
 * Settings of the VoIP engine: its working directory and whether video is on. getResource is
 * what the native phone is set up with.
 */
public class VoIPToolkitConfig {
    private String baseDir;
    private boolean enableVideo;

    public String getBaseDir() {
        return baseDir;
    }

    public void setBaseDir(String baseDir) {
        this.baseDir = baseDir;
    }

    public boolean isEnableVideo() {
        return enableVideo;
    }

    public void setEnableVideo(boolean enableVideo) {
        this.enableVideo = enableVideo;
    }

    /** The engine's resource directory, under the working directory. */
    public String getResource() {
        return baseDir;
    }
}
