// Stand-in for com.obtatec.cloudpos.aidl.keymanager.KeyType of the cloud POS key-manager SDK (not served by any registry).
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

/** A key-manager parameter sent over the binder as one int. */
public class KeyType implements Parcelable {
    private final int value;

    public KeyType(int value) {
        this.value = value;
    }

    public static final Creator<KeyType> CREATOR = new Creator<KeyType>() {
        @Override
        public KeyType createFromParcel(Parcel in) {
            return new KeyType(in.readInt());
        }

        @Override
        public KeyType[] newArray(int size) {
            return new KeyType[size];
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
