/*
 * Holds the outcome of one VCP query: the code asked for, a result code, the current and maximum
 * values, and a code type. An instance can be built from a Bundle, a Parcel, a raw reply byte
 * array, explicit values or another instance, and it can be written back to a Bundle or a Parcel
 * using the same five fields. The Parcel, explicit-value and byte-array constructors keep current
 * value, maximum value and type only when the result is VCP_RESULT_OK. Otherwise they reset them
 * to -1, -1 and 1.
 */
package com.jalmetro.library;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public final class VCPFeature implements Parcelable {
    private static final boolean DBG=false;
    private static final String LOG_TAG = "DdcciVCPFeature";
    /**
     * Every constructor first sets the empty state (code and values -1, result OK, type 1) and
     * then overwrites what its source supplies.
     */
    private int mVcpCode;
    private int mCurrentValue;
    private int mMaximumValue;
    private int mResultCode;
    private int mVcpCodeType;
    /**
     * Same -1 that the constructors store for an unknown code or value.
     */
    public static final int INVALID_VALUE = -1;
    public static final int VCP_CODE_TYPE_MOMENTARY = 0;
    public static final int VCP_CODE_TYPE_SET_PARAMETER = 1;
    public static final int VCP_RESULT_OK = 0;
    public static final int VCP_RESULT_UNSUPPORTED_VCP_CODE = 1;
    private static final int VCP_REPLY_OP = 2;
    /**
     * Minimum reply size for a full parse: the current value ends at index 10, so 11 bytes are
     * needed.
     */
    public static final int VCP_REPLY_LENGTH = 11;
    public static final int VCP_REPLY_OP_OFFSET=3;
    /**
     * Reply layout: result code at 4, echoed VCP code at 5, type at 6, then two-byte big-endian
     * maximum (7–8) and current (9–10) values.
     */
    public static final int VCP_RC_OFFSET=4;
    public static final int VCP_CP_OFFSET=5;
    public static final int VCP_TP_OFFSET=6;
    public static final int VCP_MAX_VALUE_OFFSET=7;
    public static final int VCP_CURRENT_VALUE_OFFSET=9;

    /**
     * Keys match fillInBundle, and a missing key falls back to the empty-state default. Unlike the
     * Parcel constructor, this one keeps the values even when the result code is not OK.
     */
    public VCPFeature(Bundle bundle) {
        mVcpCode = -1;
        mCurrentValue = -1;
        mMaximumValue = -1;
        mResultCode = 0;
        mVcpCodeType = 1;
        mVcpCode = bundle.getInt("vcp_code", -1);
        mResultCode = bundle.getInt("result_code", 0);
        mCurrentValue = bundle.getInt("current_value", -1);
        mMaximumValue = bundle.getInt("max_value", -1);
        mVcpCodeType = bundle.getInt("vcp_code_type", 1);
    }

    public VCPFeature() {
        mVcpCode = -1;
        mCurrentValue = -1;
        mMaximumValue = -1;
        mResultCode = 0;
        mVcpCodeType = 1;
    }

    /**
     * The caller's values and type are kept only for VCP_RESULT_OK. For any other result they are
     * cleared, while the result code itself is stored as given.
     */
    public VCPFeature(int vcpCode, int resultCode, int currentValue,
                        int maxValue, int vcpCodeType) {
        mVcpCode = -1;
        mCurrentValue = -1;
        mMaximumValue = -1;
        mResultCode = 0;
        mVcpCodeType = 1;
        mVcpCode = vcpCode;
        mResultCode = resultCode;
        if(mResultCode == VCP_RESULT_OK) {
            mCurrentValue = currentValue;
            mMaximumValue = maxValue;
            mVcpCodeType = vcpCodeType;
        } else {
            mCurrentValue = -1;
            mMaximumValue = -1;
            mVcpCodeType = 1;
        }
    }

    /**
     * Parses a raw reply for the requested vcpCode. Short, failed or mismatched replies leave the
     * values at -1.
     */
    public VCPFeature(int vcpCode,byte[] returnData) {
        mVcpCode = -1;
        mCurrentValue = -1;
        mMaximumValue = -1;
        mResultCode = 0;
        mVcpCodeType = 1;
        mVcpCode = vcpCode;
        // Length above 5 guarantees the result byte at index 4 exists. A null or shorter reply is
        // reported as unsupported (1).
        if( (returnData != null)&&(returnData.length > VCP_CP_OFFSET) ) {
            mResultCode=(returnData[VCP_RC_OFFSET] & 0xff);
            // An OK result with fewer than 11 bytes is downgraded to unsupported, so indexes 6–10
            // are read only when present.
            if(mResultCode == VCP_RESULT_OK && returnData.length < VCP_REPLY_LENGTH) {
                mResultCode = VCP_RESULT_UNSUPPORTED_VCP_CODE;
            }
            if(mResultCode == VCP_RESULT_OK) {
                mVcpCodeType=(returnData[VCP_TP_OFFSET] & 0xff);
                // Masking with 0xff stops sign extension. For example, bytes 0x01, 0x2C give
                // (1<<8)|44 = 300, and a byte 0x80 stays 128 instead of becoming -128.
                mMaximumValue=((returnData[VCP_MAX_VALUE_OFFSET]&0xff)<<8) | (returnData[VCP_MAX_VALUE_OFFSET+1] & 0xff);
                mCurrentValue=((returnData[VCP_CURRENT_VALUE_OFFSET]&0xff)<<8) | (returnData[VCP_CURRENT_VALUE_OFFSET+1] & 0xff);
                int cpCode= (returnData[VCP_CP_OFFSET]&0xff);
                // When the echoed code differs from the request, the values are cleared but
                // mResultCode stays VCP_RESULT_OK.
                if(cpCode != vcpCode) {
                    log("Get vcp error, CP:"+cpCode+", but request vcpCode:"+vcpCode);
                    mCurrentValue = -1;
                    mMaximumValue = -1;
                    mVcpCodeType = 1;
                }
            }else{
                mCurrentValue = -1;
                mMaximumValue = -1;
                mVcpCodeType = 1;
            }
        } else {
            mResultCode = 1;
            mCurrentValue = -1;
            mMaximumValue = -1;
            mVcpCodeType = 1;
        }
    }

    /**
     * Read order must mirror writeToParcel. Any non-OK result, for example 5, collapses to 1 and
     * clears the values.
     */
    public VCPFeature(Parcel parcel) {
        mVcpCode = -1;
        mCurrentValue = -1;
        mMaximumValue = -1;
        mResultCode = 0;
        mVcpCodeType = 1;
        mVcpCode =  parcel.readInt();
        mResultCode = parcel.readInt();
        mCurrentValue = parcel.readInt();
        mMaximumValue = parcel.readInt();
        mVcpCodeType = parcel.readInt();
        if(mResultCode != VCP_RESULT_OK) {
            mResultCode = 1;
            mCurrentValue = -1;
            mMaximumValue = -1;
            mVcpCodeType = 1;
        }
    }

    /**
     * Copies all five fields through copyFrom after setting the empty state.
     */
    public VCPFeature(VCPFeature vcpFeature)  {
        mVcpCode = -1;
        mCurrentValue = -1;
        mMaximumValue = -1;
        mResultCode = 0;
        mVcpCodeType = 1;
        copyFrom(vcpFeature);
    }

    /**
     * Key names are the ones the Bundle constructor reads, so a filled Bundle round-trips.
     */
    public void fillInBundle(Bundle bundle) {
        bundle.putInt("vcp_code", mVcpCode);
        bundle.putInt("result_code", mResultCode);
        bundle.putInt("current_value", mCurrentValue);
        bundle.putInt("max_value", mMaximumValue);
        bundle.putInt("vcp_code_type", mVcpCodeType);
    }

    public int getVcpCode() {
        return mVcpCode;
    }

    public int getCurrentValue() {
        return mCurrentValue;
    }

    public int getMaxValue() {
        return mMaximumValue;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public int getVcpCodeType() {
        return mVcpCodeType;
    }

    /**
     * Field-by-field copy used by the copy constructor; the argument must be non-null.
     */
    protected void copyFrom(VCPFeature vcpFeature) {
        mVcpCode = vcpFeature.mVcpCode;
        mResultCode = vcpFeature.mResultCode;
        mCurrentValue = vcpFeature.mCurrentValue;
        mMaximumValue = vcpFeature.mMaximumValue;
        mVcpCodeType = vcpFeature.mVcpCodeType;
    }

    /**
     * Field order here defines the order the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mVcpCode);
        parcel.writeInt(mResultCode);
        parcel.writeInt(mCurrentValue);
        parcel.writeInt(mMaximumValue);
        parcel.writeInt(mVcpCodeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<VCPFeature> CREATOR = new Parcelable.Creator<VCPFeature>() {
        @Override
        public VCPFeature createFromParcel(Parcel parcel) {
            return new VCPFeature(parcel);
        }

        @Override
        public VCPFeature[] newArray(int size) {
            return new VCPFeature[size];
        }
    };

    /**
     * Uses only the VCP code, which stays consistent with equals because equal objects share a
     * code. For example, code 16 hashes to 496.
     */
    @Override
    public int hashCode() {
        return 31 * this.getVcpCode();
    }

    @Override
    public boolean equals(Object object) {
        try {
            VCPFeature diffObj = (VCPFeature)object;
            if(diffObj == null) return false;
            return (mVcpCode == diffObj.mVcpCode)
                && (mResultCode == diffObj.mResultCode)
                && (mCurrentValue == diffObj.mCurrentValue)
                && (mMaximumValue == diffObj.mMaximumValue)
                && (mVcpCodeType == diffObj.mVcpCodeType);
        }catch(ClassCastException cls) {
            return false;
        }
    }

    @Override
    public String toString() {
        // Omits the result code and type, so two instances that differ only in those print the
        // same.
        return "VCPFeature:VCP code:" +mVcpCode+ ", currentValue:" +mCurrentValue+ ",maxValue:"+mMaximumValue;
    }

    /**
     * Called only when the echoed code in a reply differs from the requested one.
     */
    private static void log(String msg) {
        Log.w(LOG_TAG, msg);
    }

}
