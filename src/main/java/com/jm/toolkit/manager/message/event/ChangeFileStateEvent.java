/*
 * Carries the outcome of one message file transfer: the message id and file id that identify it,
 * the local path and url, and int process, result and direction values. The field names match
 * FileMessage's, so a listener can copy the values onto the matching message one by one. Values
 * are stored as given, with no checks.
 */
package com.jm.toolkit.manager.message.event;

/**
 * The transfer of a message file ended: its local path, url and result (0 done).
 */
public class ChangeFileStateEvent {
    private String id;
    private String fileId;
    private String path;
    private String url;
    private int process;
    private int result;
    /**
     * Kept as a raw int, like FileMessage's direction, with no constants defined here.
     */
    private int direction;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }
}
