/*
 * Holds the fields shared by every picked file, filled from one media provider row, plus a
 * selected flag that the adapters and activities toggle. It is Parcelable, so selected lists can
 * travel as Intent extras, and each subclass appends its own fields after these. The write and
 * read order must stay identical in writeToParcel and the Parcel constructor.
 */
package com.galvera.libfilepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手机中的一个文件(取自 MediaStore)
 */
public abstract class BaseFile implements Parcelable {

    /**
     * Row ID from the media provider's _ID column.
     */
    private long id;
    private String name;
    private String path;
    private long size;//字节
    private long date;//加入媒体库的时间,秒
    /**
     * UI state, not provider data; it is still written to the Parcel, so a returned file keeps its
     * checked state.
     */
    private boolean isSelected;

    public BaseFile() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side corrupts
     * every field after the change.
     */
    protected BaseFile(Parcel in) {
        id = in.readLong();
        name = in.readString();
        path = in.readString();
        size = in.readLong();
        date = in.readLong();
        // The boolean travels as a single byte, where any non-zero value means selected.
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeLong(date);
        // Subclasses call this first and then write their own fields, so base fields always lead
        // the Parcel.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
