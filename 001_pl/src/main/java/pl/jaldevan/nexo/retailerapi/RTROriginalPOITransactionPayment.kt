package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 *
 * @param reuseCardDataFlag Flag indicating if existing card data should be reused
 */
@Root(name = "OriginalPOITransaction")
data class RTROriginalPOITransactionPayment(

    /* Unique identification of an earlier payment from the same sale */
    @field:Element(name = "POITransactionID", required = false) @param:Element(name = "POITransactionID", required = false) @SerializedName(value = "POITransactionID") val poiTransactionId: RTRPOITransactionID? = null,

    @field:Element(name = "ApprovalCode", required = false) @param:Element(name = "ApprovalCode", required = false) @SerializedName(value = "ApprovalCode") val approvalCode: String? = null,

    @field:ElementList(inline = true, entry = "HostTransactionID", required = false) @param:ElementList(inline = true, entry = "HostTransactionID", required = false) @SerializedName(value = "HostTransactionID") val hostTransactionID: List<RTRHostTransactionID>? = null,

    @field:Attribute(name = "SaleID", required = false) @param:Attribute(name = "SaleID", required = false) @SerializedName(value = "SaleID") val saleID: String? = null,

    /* Identification of the POI system */
    @field:Attribute(name = "POIID", required = false) @param:Attribute(name = "POIID", required = false) @SerializedName(value = "POIID") val POIID: String? = null,

    @field:Attribute(name = "ReuseCardDataFlag", required = false) @param:Attribute(name = "ReuseCardDataFlag", required = false) @SerializedName(value = "ReuseCardDataFlag") val reuseCardDataFlag: Boolean? = null,

    @field:Attribute(name = "CustomerLanguage", required = false) @param:Attribute(name = "CustomerLanguage", required = false) @SerializedName(value = "CustomerLanguage") val customerLanguage: String? = null,

    @field:Attribute(name = "AcquirerID", required = false) @param:Attribute(name = "AcquirerID", required = false) @SerializedName(value = "AcquirerID") val acquirerID: String? = null,

    /* Flag indication the last transaction */
    @field:Attribute(name = "LastTransactionFlag", required = false) @param:Attribute(name = "LastTransactionFlag", required = false) @SerializedName(value = "LastTransactionFlag") val lastTransactionFlag: Boolean? = null,

    @field:Attribute(name = "AmountValue", required = false) @param:Attribute(name = "AmountValue", required = false) @SerializedName(value = "AmountValue") val amountValue: String? = null
) {}
