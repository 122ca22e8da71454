// Stand-in for com.obtatec.cloudpos.aidl.keymanager.AsyCalType of the cloud POS key-manager SDK (not served by any registry).
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

/** A key-manager parameter sent over the binder as one int. */
public class AsyCalType implements Parcelable {
    private final int value;

    public AsyCalType(int value) {
        this.value = value;
    }

    public static final Creator<AsyCalType> CREATOR = new Creator<AsyCalType>() {
        @Override
        public AsyCalType createFromParcel(Parcel in) {
            return new AsyCalType(in.readInt());
        }

        @Override
        public AsyCalType[] newArray(int size) {
            return new AsyCalType[size];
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
