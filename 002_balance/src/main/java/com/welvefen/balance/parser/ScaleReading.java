package com.welvefen.balance.parser;

/**
 * Plain-Java-Repräsentation eines 18 Zeichen langen Frames
 * (Format: WGT: + Statuszeichen + 6 Zeichen Gewicht + P + 6 Zeichen Preis).
 */
public class ScaleReading {
    /**
     * Fields are stored as parsed. The flags map to status bits 0x80, 0x40 and 0x20, and unitPrice
     * is the field after 'P'.
     */
    public final float netWeight;
    public final float unitPrice;
    public final boolean highFlag;
    public final boolean midFlag;
    public final boolean lowFlag;

    public ScaleReading(float netWeight, float unitPrice,
                        boolean highFlag, boolean midFlag, boolean lowFlag) {
        this.netWeight = netWeight;
        this.unitPrice = unitPrice;
        this.highFlag = highFlag;
        this.midFlag = midFlag;
        this.lowFlag = lowFlag;
    }
}
