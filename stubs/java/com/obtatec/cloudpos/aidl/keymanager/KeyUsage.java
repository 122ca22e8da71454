// Stand-in for com.obtatec.cloudpos.aidl.keymanager.KeyUsage of the cloud POS key-manager SDK (not served by any registry).
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

/** A key-manager parameter sent over the binder as one int. */
public class KeyUsage implements Parcelable {
    private final int value;

    public KeyUsage(int value) {
        this.value = value;
    }

    public static final Creator<KeyUsage> CREATOR = new Creator<KeyUsage>() {
        @Override
        public KeyUsage createFromParcel(Parcel in) {
            return new KeyUsage(in.readInt());
        }

        @Override
        public KeyUsage[] newArray(int size) {
            return new KeyUsage[size];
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
