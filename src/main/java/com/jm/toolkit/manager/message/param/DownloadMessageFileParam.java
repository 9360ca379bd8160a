/*
 * Identifies a message file by message id and file id and gives the local path to download it to;
 * all three are strings stored as given, and nothing checks that the path exists or is writable.
 */
package com.jm.toolkit.manager.message.param;

/**
 * A message file to download to a local path.
 */
public class DownloadMessageFileParam {
    private String id;
    private String fileId;
    private String path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
