/*
 * Plain bean of an id and a content string for one emoticon. Both start null and change only
 * through their setters.
 */
package com.jm.toolkit.manager.emoticon.entity;

/**
 * An emoticon of a package.
 */
public class EmoticonPackageItem {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
