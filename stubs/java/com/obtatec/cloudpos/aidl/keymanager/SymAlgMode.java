// Stand-in for com.obtatec.cloudpos.aidl.keymanager.SymAlgMode of the cloud POS key-manager SDK (not served by any registry).
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

/** A key-manager parameter sent over the binder as one int. */
public class SymAlgMode implements Parcelable {
    private final int value;

    public SymAlgMode(int value) {
        this.value = value;
    }

    public static final Creator<SymAlgMode> CREATOR = new Creator<SymAlgMode>() {
        @Override
        public SymAlgMode createFromParcel(Parcel in) {
            return new SymAlgMode(in.readInt());
        }

        @Override
        public SymAlgMode[] newArray(int size) {
            return new SymAlgMode[size];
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
