/*
 * Extends BaseMessage with a video's local path, name, length, size, remote url and file id, plus
 * a full set of thumbnail fields. Unlike ImageMessage, the thumbnail here also carries its own
 * size and pixel dimensions, while the video itself has no width or height, so dimensions are
 * available only for the thumbnail. The thumbnail and the video keep separate process and result
 * fields, so each transfer is recorded on its own. All fields are plain storage with no checks.
 */
package com.jm.toolkit.manager.message.entity;

/**
 * A video message with its thumbnail.
 */
public class VideoMessage extends BaseMessage {
    private String path;
    private String name;
    /**
     * An int with no unit or range enforced here; it is zero until set and is separate from size,
     * which is a long.
     */
    private int length;
    /**
     * A long, so sizes beyond the int maximum of 2147483647 are kept without overflow.
     */
    private long size;
    private String url;
    private String fileId;
    private String thumbnailPath;
    private String thumbnailUrl;
    private String thumbnailFileId;
    /**
     * The thumbnail's own size, a long separate from the video's size above.
     */
    private long thumbnailSize;
    /**
     * Thumbnail width and height default to zero and are not checked for zero or negative values.
     */
    private int thumbnailWidth;
    private int thumbnailHeight;
    /**
     * Progress and result for the thumbnail only; the video's own transfer uses process and result
     * at the end of the class.
     */
    private int thumbnailProcess;
    private int thumbnailResult;
    /**
     * Zero by default; nothing here keeps process within any range.
     */
    private int process;
    private int result;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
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

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailFileId() {
        return thumbnailFileId;
    }

    public void setThumbnailFileId(String thumbnailFileId) {
        this.thumbnailFileId = thumbnailFileId;
    }

    public long getThumbnailSize() {
        return thumbnailSize;
    }

    public void setThumbnailSize(long thumbnailSize) {
        this.thumbnailSize = thumbnailSize;
    }

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    public void setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    public void setThumbnailHeight(int thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public int getThumbnailProcess() {
        return thumbnailProcess;
    }

    public void setThumbnailProcess(int thumbnailProcess) {
        this.thumbnailProcess = thumbnailProcess;
    }

    public int getThumbnailResult() {
        return thumbnailResult;
    }

    public void setThumbnailResult(int thumbnailResult) {
        this.thumbnailResult = thumbnailResult;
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
