package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * 
 * @param barcodeType Type of barcode to be used
 */
@Root(name = "OutputBarcode")
data class RTROutputBarcode(

    /* Type of barcode to be used */
    @field:Attribute(name = "BarcodeType", required = false) @param:Attribute(name = "BarcodeType", required = false) @SerializedName(value = "BarcodeType") val barcodeType: RTRBarcodeType? = null
) {

}
