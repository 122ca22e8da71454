/*
 * Carries one transaction's input values across process boundaries as a Parcelable. It holds a
 * long, seven byte arrays and an int. writeToParcel and the Parcel constructor must handle these
 * in exactly the same order, and CREATOR uses that constructor to rebuild instances. The getters
 * and setters hand out and store the array references as given, without copying.
 */
package com.obtatec.cloudpos.aidl.emv.level2;

import android.os.Parcel;
import android.os.Parcelable;

import com.obtatec.cloudpos.struct.BaseStruct;

public class TransParam extends BaseStruct implements Parcelable{
	private long ulTransNo; // [ IN] 流水号
    private byte[] aucAmount; // [ IN] 交易金额
    private byte[] aucAmountOther; // [ IN] 其他金额
    private byte[] aucTransDate; // [ IN] 交易日期
    private byte[] aucTransTime; // [ IN] 交易时间
    private byte[] aucUnNumber;	//[ IN] 不可预知数
    private byte[] aucTransCurCode; // [ IN] 交易货币代码
    private byte[] aucRFU;	//[ IN] 保留
    private int ucTransType;	// [ IN] 交易类型
    
    
    /**
     * Reads fields in the order writeToParcel wrote them. A field written as a null array comes
     * back as null from createByteArray.
     */
    protected TransParam(Parcel in) {
    	ulTransNo = in.readLong();
		aucAmount = in.createByteArray();
		aucAmountOther = in.createByteArray();
		aucTransDate = in.createByteArray();
		aucTransTime = in.createByteArray();
		aucUnNumber= in.createByteArray();
		aucTransCurCode = in.createByteArray();
		aucRFU = in.createByteArray();
		ucTransType = in.readInt();
	}

	/**
	 * Looked up by Parcel when unmarshalling a TransParam, for example as an IPC argument.
	 */
	public static final Creator<TransParam> CREATOR = new Creator<TransParam>() {
		@Override
		public TransParam createFromParcel(Parcel in) {
			return new TransParam(in);
		}

		@Override
		public TransParam[] newArray(int size) {
			return new TransParam[size];
		}
	};

    /**
     * Arrays start null and the numbers zero until the setters are called.
     */
    public TransParam() {

	}

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any added or reordered field must change the Parcel constructor the same way.
        dest.writeLong(ulTransNo);
        dest.writeByteArray(aucAmount);
        dest.writeByteArray(aucAmountOther);
        dest.writeByteArray(aucTransDate);
        dest.writeByteArray(aucTransTime);
        dest.writeByteArray(aucUnNumber);
        dest.writeByteArray(aucTransCurCode);
        dest.writeByteArray(aucRFU);
        dest.writeInt(ucTransType);
    }

    
	public long getUlTransNo() {
		return ulTransNo;
	}

	/**
	 * Returns the stored array itself, so writes through it change this object.
	 */
	public byte[] getAucAmount() {
		return aucAmount;
	}

	public byte[] getAucAmountOther() {
		return aucAmountOther;
	}

	public byte[] getAucTransDate() {
		return aucTransDate;
	}

	public byte[] getAucTransTime() {
		return aucTransTime;
	}

	public byte[] getAucUnNumber() {
		return aucUnNumber;
	}

	public byte[] getAucTransCurCode() {
		return aucTransCurCode;
	}

	public byte[] getAucRFU() {
		return aucRFU;
	}

	public int getUcTransType() {
		return ucTransType;
	}

	public void setUlTransNo(long ulTransNo) {
		this.ulTransNo = ulTransNo;
	}

	/**
	 * Keeps the caller's array reference, so later changes the caller makes to that array show up
	 * here and in what gets parcelled.
	 */
	public void setAucAmount(byte[] aucAmount) {
		this.aucAmount = aucAmount;
	}

	public void setAucAmountOther(byte[] aucAmountOther) {
		this.aucAmountOther = aucAmountOther;
	}

	public void setAucTransDate(byte[] aucTransDate) {
		this.aucTransDate = aucTransDate;
	}

	public void setAucTransTime(byte[] aucTransTime) {
		this.aucTransTime = aucTransTime;
	}

	public void setAucUnNumber(byte[] aucUnNumber) {
		this.aucUnNumber = aucUnNumber;
	}

	public void setAucTransCurCode(byte[] aucTransCurCode) {
		this.aucTransCurCode = aucTransCurCode;
	}

	public void setAucRFU(byte[] aucRFU) {
		this.aucRFU = aucRFU;
	}

	public void setUcTransType(int ucTransType) {
		this.ucTransType = ucTransType;
	}

	
}
