/*
 * Stores a message file's id, local path, remote url and size, each as given; the strings are null
 * and the size is zero until set. Size is a long, so values beyond the int maximum of 2147483647
 * fit. No check ties the path or url to the size.
 */
package com.jm.toolkit.manager.message.entity;

/**
 * A file a message carries, by its file id.
 */
public class MessageFile {
    private String id;
    private String path;
    private String url;
    private long size;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
