/*
 * Extends BaseMessage with a picture's local path, name, size, pixel dimensions, quality flag,
 * remote url and ids, plus a parallel set of fields for its thumbnail. The thumbnail has its own
 * path, url, file id, process and result, so the two transfers are recorded separately and their
 * values change independently. Nothing here links width and height to the stored file or checks
 * that any id is present; each field is set on its own and read back unchanged.
 */
package com.jm.toolkit.manager.message.entity;

/**
 * A picture message: the picture and its thumbnail, each with its transfer progress and result.
 */
public class ImageMessage extends BaseMessage {
    private String path;
    private String name;
    /**
     * A long holding the full picture's size; unlike VideoMessage, this class has no size field
     * for the thumbnail.
     */
    private long size;
    /**
     * Width and height are ints with no check for zero or negative values; both are zero when
     * unset, so a caller computing an aspect ratio must guard against dividing by zero.
     */
    private int width;
    private int height;
    /**
     * False by default, so an image built without this setter reads as not high quality.
     */
    private boolean highQuality;
    private String url;
    /**
     * fileId and imageId are two separate identifiers; nothing here ties them together.
     */
    private String fileId;
    private String imageId;
    private String thumbnailPath;
    private String thumbnailUrl;
    private String thumbnailFileId;
    /**
     * Thumbnail progress and result are kept apart from the process and result fields below, which
     * belong to the full picture.
     */
    private int thumbnailProcess;
    private int thumbnailResult;
    /**
     * Both ints default to zero and are not range-checked.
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isHighQuality() {
        return highQuality;
    }

    public void setHighQuality(boolean highQuality) {
        this.highQuality = highQuality;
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

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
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
