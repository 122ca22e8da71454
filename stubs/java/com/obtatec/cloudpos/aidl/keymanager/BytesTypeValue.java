// Stand-in for com.obtatec.cloudpos.aidl.keymanager.BytesTypeValue of the cloud POS key-manager SDK (not served by any registry).
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

/** A key-manager output: bytes the service fills in and the binder carries back. */
public class BytesTypeValue implements Parcelable {
    private byte[] data;

    public BytesTypeValue() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
    }

    public void readFromParcel(Parcel in) {
        data = in.createByteArray();
    }
}
