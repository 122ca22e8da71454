// Stand-in for com.obtatec.cloudpos.aidl.keymanager.SymAlgType of the cloud POS key-manager SDK (not served by any registry).
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

/** A key-manager parameter sent over the binder as one int. */
public class SymAlgType implements Parcelable {
    private final int value;

    public SymAlgType(int value) {
        this.value = value;
    }

    public static final Creator<SymAlgType> CREATOR = new Creator<SymAlgType>() {
        @Override
        public SymAlgType createFromParcel(Parcel in) {
            return new SymAlgType(in.readInt());
        }

        @Override
        public SymAlgType[] newArray(int size) {
            return new SymAlgType[size];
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
