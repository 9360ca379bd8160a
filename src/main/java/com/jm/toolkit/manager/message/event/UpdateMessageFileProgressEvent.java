/*
 * Reports transfer progress for one file of a message as two longs, now and total, identified by
 * message id and file id. The fraction done is now divided by total: for example, now 512 over
 * total 2048 is 25 percent. Compute it in floating point, because long division truncates that
 * result to 0, and total is zero until set.
 */
package com.jm.toolkit.manager.message.event;

/**
 * Transfer progress of a message file.
 */
public class UpdateMessageFileProgressEvent {
    private String id;
    private String fileId;
    private long now;
    private long total;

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

    public long getNow() {
        return now;
    }

    public void setNow(long now) {
        this.now = now;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
