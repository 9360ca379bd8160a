/*
 * Serializable holder for a list of key strings, read through getKeys and printed by toString as
 * StoragesBean{keys=...}.
 */
package com.galvera.libbase.base.web.storage;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class StoragesBean implements Serializable {

    private List<String> keys;

    public StoragesBean(){
    }

    public List<String> getKeys() {
        return keys;
    }

    public void setKeys(List keys) {
        this.keys = keys;
    }

    @Override
    public String toString() {
        return "StoragesBean{" +
                "keys=" + keys +
                '}';
    }
}
