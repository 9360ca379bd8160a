/*
 * Identifies a transfer to cancel by message id and file id; both are plain strings, null until
 * set, and nothing checks that they are given.
 */
package com.jm.toolkit.manager.message.param;

/**
 * A message file transfer to cancel.
 */
public class CancelDownloadMessageParam {
    private String id;
    private String fileId;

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
}
