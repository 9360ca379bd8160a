/*
 * Holds one navigation entry: an int pic and a description set by both constructors, an optional
 * version, and a showNew flag that only setShowNew changes.
 */
package com.galvera.main.bean;

public class EmployeeMineNavigation {
    private int pic;
    private String description;
    private String version;
    /**
     * Neither constructor sets this flag, so every new instance reports false until setShowNew is
     * called; version likewise stays null under the two-argument constructor.
     */
    private boolean isShowNew = false;

    public EmployeeMineNavigation(int pic, String description) {
        this.pic = pic;
        this.description = description;
    }

    public EmployeeMineNavigation(int pic, String description, String version) {
        this.pic = pic;
        this.description = description;
        this.version = version;
    }

    public boolean isShowNew() {
        return isShowNew;
    }

    public void setShowNew(boolean showNew) {
        isShowNew = showNew;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
