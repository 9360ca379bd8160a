/*
 * Mutable record registering an uploaded file: target directory id, file index string, name, size,
 * MD5 string and user id, each with a getter and setter.
 */
package com.galvera.module_skydrive.function.bean.dto;

/**
 * 上传完成后登记到网盘的文件(file/operate/new)
 */
public class RequestUploadFileDto {
    /**
     * directoryId, fileSize and userId are primitive longs, so an unset one reads 0 rather than
     * null. Set all three explicitly before use.
     */
    private long directoryId;
    private String fileIndex;
    private String fileName;
    private long fileSize;
    private String md5;
    private long userId;

    public long getDirectoryId() {
        return directoryId;
    }

    public void setDirectoryId(long directoryId) {
        this.directoryId = directoryId;
    }

    public String getFileIndex() {
        return fileIndex;
    }

    public void setFileIndex(String fileIndex) {
        this.fileIndex = fileIndex;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
