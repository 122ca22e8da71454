// Stand-in for com.obtatec.cloudpos.aidl.keymanager.MacAlgMode of the cloud POS key-manager SDK (not served by any registry).
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

/** A key-manager parameter sent over the binder as one int. */
public class MacAlgMode implements Parcelable {
    private final int value;

    public MacAlgMode(int value) {
        this.value = value;
    }

    public static final Creator<MacAlgMode> CREATOR = new Creator<MacAlgMode>() {
        @Override
        public MacAlgMode createFromParcel(Parcel in) {
            return new MacAlgMode(in.readInt());
        }

        @Override
        public MacAlgMode[] newArray(int size) {
            return new MacAlgMode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }
}
