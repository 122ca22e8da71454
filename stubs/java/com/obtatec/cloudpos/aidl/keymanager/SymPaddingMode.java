// Stand-in for com.obtatec.cloudpos.aidl.keymanager.SymPaddingMode of the cloud POS key-manager SDK (not served by any registry).
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

/** A key-manager parameter sent over the binder as one int. */
public class SymPaddingMode implements Parcelable {
    private final int value;

    public SymPaddingMode(int value) {
        this.value = value;
    }

    public static final Creator<SymPaddingMode> CREATOR = new Creator<SymPaddingMode>() {
        @Override
        public SymPaddingMode createFromParcel(Parcel in) {
            return new SymPaddingMode(in.readInt());
        }

        @Override
        public SymPaddingMode[] newArray(int size) {
            return new SymPaddingMode[size];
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
