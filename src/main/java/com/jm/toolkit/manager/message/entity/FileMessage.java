/*
 * Extends BaseMessage with a file's name, local path, size, remote url, file id and digest, plus
 * three int fields for transfer state. The class only stores values: whoever calls the setters
 * updates progress and result, and nothing ties process to size. ChangeFileStateEvent has fields
 * with the same names (fileId, path, url, process, result, direction), so its values can be copied
 * onto this message field by field.
 */
package com.jm.toolkit.manager.message.entity;

/**
 * A file message.
 */
public class FileMessage extends BaseMessage {
    private String name;
    private String path;
    /**
     * A long, so sizes beyond the int maximum of 2147483647 fit without overflow.
     */
    private long size;
    private String url;
    private String fileId;
    private String digest;
    /**
     * Stored separately from the inherited messageDirection; nothing here keeps the two in step.
     */
    private int direction;
    /**
     * process and result are plain ints with no range enforced; both default to zero.
     */
    private int process;
    private int result;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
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
}
