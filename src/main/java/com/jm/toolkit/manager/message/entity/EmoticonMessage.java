/*
 * Extends BaseMessage with four strings: a package id and an emoticon id, plus content text and a
 * local path. No field here depends on another; each setter stores its value unchanged, and each
 * field is null until set.
 */
package com.jm.toolkit.manager.message.entity;

/**
 * A big emoticon from an emoticon package.
 */
public class EmoticonMessage extends BaseMessage {
    private String packageId;
    private String emoticonId;
    private String content;
    private String path;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getEmoticonId() {
        return emoticonId;
    }

    public void setEmoticonId(String emoticonId) {
        this.emoticonId = emoticonId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
