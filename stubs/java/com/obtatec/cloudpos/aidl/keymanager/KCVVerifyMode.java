// Stand-in for com.obtatec.cloudpos.aidl.keymanager.KCVVerifyMode of the cloud POS key-manager SDK (not served by any registry).
package com.obtatec.cloudpos.aidl.keymanager;

import android.os.Parcel;
import android.os.Parcelable;

/** A key-manager parameter sent over the binder as one int. */
public class KCVVerifyMode implements Parcelable {
    private final int value;

    public KCVVerifyMode(int value) {
        this.value = value;
    }

    public static final Creator<KCVVerifyMode> CREATOR = new Creator<KCVVerifyMode>() {
        @Override
        public KCVVerifyMode createFromParcel(Parcel in) {
            return new KCVVerifyMode(in.readInt());
        }

        @Override
        public KCVVerifyMode[] newArray(int size) {
            return new KCVVerifyMode[size];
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
