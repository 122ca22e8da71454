// Stand-in for com.obtatec.cloudpos.aidl.keymanager.IncreaseMode of the cloud POS key-manager SDK (not served by any registry).
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

/** A key-manager parameter sent over the binder as one int. */
public class IncreaseMode implements Parcelable {
    private final int value;

    public IncreaseMode(int value) {
        this.value = value;
    }

    public static final Creator<IncreaseMode> CREATOR = new Creator<IncreaseMode>() {
        @Override
        public IncreaseMode createFromParcel(Parcel in) {
            return new IncreaseMode(in.readInt());
        }

        @Override
        public IncreaseMode[] newArray(int size) {
            return new IncreaseMode[size];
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
