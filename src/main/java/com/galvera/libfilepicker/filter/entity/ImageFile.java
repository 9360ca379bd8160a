/*
 * Image entry with no fields beyond the shared ones; the creator lets image lists be passed
 * through Intent extras.
 */
package com.galvera.libfilepicker.filter.entity;

import android.os.Parcel;

public class ImageFile extends BaseFile {

    public ImageFile() {
    }

    protected ImageFile(Parcel in) {
        super(in);
    }

    /**
     * Parcelable creator that rebuilds images written by the inherited writeToParcel.
     */
    public static final Creator<ImageFile> CREATOR = new Creator<ImageFile>() {
        @Override
        public ImageFile createFromParcel(Parcel in) {
            return new ImageFile(in);
        }

        @Override
        public ImageFile[] newArray(int size) {
            return new ImageFile[size];
        }
    };
}
