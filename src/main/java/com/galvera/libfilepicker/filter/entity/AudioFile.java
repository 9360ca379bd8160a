/*
 * Audio entry that adds a duration in milliseconds to the shared file fields and carries it
 * through a Parcel.
 */
package com.galvera.libfilepicker.filter.entity;

import android.os.Parcel;

public class AudioFile extends BaseFile {

    private long duration;//毫秒

    public AudioFile() {
    }

    /**
     * Reads the base fields first and then duration, matching the order writeToParcel writes them.
     */
    protected AudioFile(Parcel in) {
        super(in);
        duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields; the Parcel constructor must read it in the same position.
        dest.writeLong(duration);
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Parcelable creator that rebuilds an AudioFile from a Parcel, so lists of audio files can be
     * passed in Intent extras.
     */
    public static final Creator<AudioFile> CREATOR = new Creator<AudioFile>() {
        @Override
        public AudioFile createFromParcel(Parcel in) {
            return new AudioFile(in);
        }

        @Override
        public AudioFile[] newArray(int size) {
            return new AudioFile[size];
        }
    };
}
