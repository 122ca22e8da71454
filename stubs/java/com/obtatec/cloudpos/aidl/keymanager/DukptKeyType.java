// Stand-in for com.obtatec.cloudpos.aidl.keymanager.DukptKeyType of the cloud POS key-manager SDK (not served by any registry).
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

/** A key-manager parameter sent over the binder as one int. */
public class DukptKeyType implements Parcelable {
    private final int value;

    public DukptKeyType(int value) {
        this.value = value;
    }

    public static final Creator<DukptKeyType> CREATOR = new Creator<DukptKeyType>() {
        @Override
        public DukptKeyType createFromParcel(Parcel in) {
            return new DukptKeyType(in.readInt());
        }

        @Override
        public DukptKeyType[] newArray(int size) {
            return new DukptKeyType[size];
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
