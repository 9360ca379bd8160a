// Stand-in for AMap's search SDK (com.amap.api.services.route): one step of a walking route.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * WalkStep holds only an instruction and a distance, with none of the road, orientation or
 * polyline that AMap's WalkStep gives.
 */
public class WalkStep implements Parcelable {
    private final String instruction;
    private final float distance;

    WalkStep(String instruction, float distance) {
        this.instruction = instruction;
        this.distance = distance;
    }

    public String getInstruction() {
        return instruction;
    }

    public float getDistance() {
        return distance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(instruction);
        dest.writeFloat(distance);
    }

    public static final Creator<WalkStep> CREATOR = new Creator<WalkStep>() {
        @Override
        public WalkStep createFromParcel(Parcel in) {
            return new WalkStep(in.readString(), in.readFloat());
        }

        @Override
        public WalkStep[] newArray(int size) {
            return new WalkStep[size];
        }
    };
}
