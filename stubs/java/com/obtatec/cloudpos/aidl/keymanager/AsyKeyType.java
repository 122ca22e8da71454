// Stand-in for com.obtatec.cloudpos.aidl.keymanager.AsyKeyType of the cloud POS key-manager SDK (not served by any registry).
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

/** A key-manager parameter sent over the binder as one int. */
public class AsyKeyType implements Parcelable {
    private final int value;

    public AsyKeyType(int value) {
        this.value = value;
    }

    public static final Creator<AsyKeyType> CREATOR = new Creator<AsyKeyType>() {
        @Override
        public AsyKeyType createFromParcel(Parcel in) {
            return new AsyKeyType(in.readInt());
        }

        @Override
        public AsyKeyType[] newArray(int size) {
            return new AsyKeyType[size];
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
