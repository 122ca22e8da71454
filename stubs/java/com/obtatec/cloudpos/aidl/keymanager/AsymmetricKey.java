// Stand-in for com.obtatec.cloudpos.aidl.keymanager.AsymmetricKey of the cloud POS key-manager SDK (not served by any registry).
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

/** A key-manager parameter sent over the binder as one int. */
public class AsymmetricKey implements Parcelable {
    private final int value;

    public AsymmetricKey(int value) {
        this.value = value;
    }

    public static final Creator<AsymmetricKey> CREATOR = new Creator<AsymmetricKey>() {
        @Override
        public AsymmetricKey createFromParcel(Parcel in) {
            return new AsymmetricKey(in.readInt());
        }

        @Override
        public AsymmetricKey[] newArray(int size) {
            return new AsymmetricKey[size];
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
