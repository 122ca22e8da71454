// Stand-in for com.obtatec.cloudpos.aidl.keymanager.AsyPaddingMode of the cloud POS key-manager SDK (not served by any registry).
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

/** A key-manager parameter sent over the binder as one int. */
public class AsyPaddingMode implements Parcelable {
    private final int value;

    public AsyPaddingMode(int value) {
        this.value = value;
    }

    public static final Creator<AsyPaddingMode> CREATOR = new Creator<AsyPaddingMode>() {
        @Override
        public AsyPaddingMode createFromParcel(Parcel in) {
            return new AsyPaddingMode(in.readInt());
        }

        @Override
        public AsyPaddingMode[] newArray(int size) {
            return new AsyPaddingMode[size];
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
