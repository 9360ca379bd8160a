package com.jm.toolkit.config;

/**
 * Settings handed to the native layer as JSON when the toolkit is initialized: the working
 * directories and the logger.
 */
public class ToolkitConfig {
    private Platform platform = new Platform();
    private Logger logger = new Logger();

    public Platform getPlatform() {
        return platform;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }

    public Logger getLogger() {
        return logger;
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    public static class Platform {
        private String baseDir;
        private String imageDir;

        public String getBaseDir() {
            return baseDir;
        }

        public void setBaseDir(String baseDir) {
            this.baseDir = baseDir;
        }

        public String getImageDir() {
            return imageDir;
        }

        public void setImageDir(String imageDir) {
            this.imageDir = imageDir;
        }
    }

    public static class Logger {
        private boolean async;
        private String path;

        public boolean isAsync() {
            return async;
        }

        public void setAsync(boolean async) {
            this.async = async;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
