/*
 * Video entry that adds a duration in milliseconds to the shared file fields and keeps it across
 * parceling.
 */
package com.galvera.libfilepicker.filter.entity;

import android.os.Parcel;

public class VideoFile extends BaseFile {

    private long duration;//毫秒

    public VideoFile() {
    }

    /**
     * Base fields first, then duration, the same order writeToParcel uses.
     */
    protected VideoFile(Parcel in) {
        super(in);
        duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Appended after the base fields so the Parcel constructor can read it last.
        dest.writeLong(duration);
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Parcelable creator that lets VideoFile lists be returned through Intent extras.
     */
    public static final Creator<VideoFile> CREATOR = new Creator<VideoFile>() {
        @Override
        public VideoFile createFromParcel(Parcel in) {
            return new VideoFile(in);
        }

        @Override
        public VideoFile[] newArray(int size) {
            return new VideoFile[size];
        }
    };
}
