// Stand-in for android.xccustom.XcPrinterAttributes of the "xc_custom" system service SDK (device firmware; not served by any registry).
package android.xccustom;

public class XcPrinterAttributes {
    public int align;
    public int textSize;
    public int weight;

    public void setAlign(int align) {
        this.align = align;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
