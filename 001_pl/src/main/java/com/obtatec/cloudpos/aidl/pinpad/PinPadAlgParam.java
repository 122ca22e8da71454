/*
 * Serializes key and algorithm settings into one flat byte array: a five-byte header, then the
 * optional extend bytes, then the optional data bytes.
 */
package com.obtatec.cloudpos.aidl.pinpad;

import java.nio.charset.StandardCharsets;

public class PinPadAlgParam {
    private int keyIndex;

    private int keyType;

    private int algBaseType;

    private int algExtendType;

    private byte[] extendData;

    private byte[] data;

    public PinPadAlgParam(int keyType, int keyIndex, int algBaseType, int algExtendType) {
        this.keyIndex = keyIndex;
        this.keyType = keyType;
        this.algBaseType = algBaseType;
        this.algExtendType = algExtendType;
    }

    public void setKeyType(int keyType){
        this.keyType = keyType;
    }

    public void setKeyIndex(int keyIndex){
        this.keyIndex = keyIndex;
    }

    public void setAlgBaseType(int algBaseType){
        this.algBaseType = algBaseType;
    }

    public void setAlgExtendType(int algExtendType){
        this.algExtendType = algExtendType;
    }

    public void setExtendData(byte[] data){
        this.extendData = data;
    }

    /**
     * Replaces any earlier extendData with exactly four bytes in argument order.
     */
    public void setExtendDataForTr31B(byte KBPKeyUsage, byte KBPKeyAlgorithm, byte KBPModeOfUse, byte KBPExportability){
        extendData = new byte[4];
        extendData[0] = KBPKeyUsage;
        extendData[1] = KBPKeyAlgorithm;
        extendData[2] = KBPModeOfUse;
        extendData[3] = KBPExportability;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setData(String data) {
        // Null or empty input returns early and leaves earlier data in place rather than clearing
        // it.
        if(data == null || data.isEmpty()){
            return;
        }
        byte[] content = data.getBytes(StandardCharsets.UTF_8);
        int length = content.length;
        this.data = new byte[length+1];
        System.arraycopy(content,0, this.data, 0 , length);
        // Appends a zero terminator, so "12" becomes the three bytes 0x31 0x32 0x00.
        this.data[length] = 0;
    }

    public byte[] getPinPadAlgParamData(){
        int size = 5;

        if(extendData != null){
            size+=extendData.length;
        }

        if(data != null){
            size+=data.length;
        }

        byte[] bytes = new byte[size];
        // Each int is narrowed to its low byte, so a value such as 256 is written as 0.
        bytes[0] = (byte)this.keyType;
        bytes[1] = (byte)this.keyIndex;
        bytes[2] = (byte)this.algBaseType;
        // algExtendType takes two bytes, low byte first: 0x0102 is written as 0x02 then 0x01.
        bytes[3] = (byte)this.algExtendType;
        bytes[4] = (byte)(this.algExtendType >> 8);
        int index = 5, offset = 0;

        if(extendData != null){
            // offset is still 0 here, so the copy starts at byte 0 of extendData and byte 5 of the
            // output; with four TR-31 bytes and data "12" the array is 5 + 4 + 3 = 12 bytes and
            // data starts at index 9.
            System.arraycopy(extendData, offset, bytes,index+offset, extendData.length);
            offset += extendData.length;
        }

        if(data != null){
            System.arraycopy(data, 0, bytes,index+offset, data.length);
        }

        return bytes;
    }

}
