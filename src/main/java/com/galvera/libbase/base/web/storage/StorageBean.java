/*
 * Serializable holder for the key a page asks to read from local storage.
 */
package com.galvera.libbase.base.web.storage;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * JS 读取本地缓存的参数：{"key": "..."}
 */
@Keep
public class StorageBean implements Serializable {

    private String key;

    public String getKey() {
        return key;
    }
}
