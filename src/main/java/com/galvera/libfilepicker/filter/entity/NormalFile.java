/*
 * Generic file entry returned by suffix-filtered file queries; it adds nothing to the shared
 * fields except its own Parcelable creator.
 */
package com.galvera.libfilepicker.filter.entity;

import android.os.Parcel;

public class NormalFile extends BaseFile {

    public NormalFile() {
    }

    protected NormalFile(Parcel in) {
        super(in);
    }

    /**
     * Parcelable creator that rebuilds the file from the base fields alone.
     */
    public static final Creator<NormalFile> CREATOR = new Creator<NormalFile>() {
        @Override
        public NormalFile createFromParcel(Parcel in) {
            return new NormalFile(in);
        }

        @Override
        public NormalFile[] newArray(int size) {
            return new NormalFile[size];
        }
    };
}
