/*
 * Wraps a list of WebAppExt entries; the getter returns a new empty list, which is not stored,
 * when none was set.
 */
package com.jm.toolkit.manager.webapp.entity;

import java.util.ArrayList;
import java.util.List;

public class WebAppExtList {
    private List<WebAppExt> extList;

    public List<WebAppExt> getExtList() {
        return extList == null ? new ArrayList<>() : extList;
    }

    public void setExtList(List<WebAppExt> extList) {
        this.extList = extList;
    }

}
