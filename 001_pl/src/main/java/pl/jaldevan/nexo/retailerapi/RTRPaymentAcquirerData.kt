/*
 * Carries acquirer details for a payment as a PaymentAcquirerData XML element through Simple XML
 * and as JSON through Gson, with the same names in both.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * MerchantID and AcquirerPOIID are required attributes, while the transaction ID and approval code
 * are optional child elements and AcquirerID an optional attribute; these optional values default
 * to null, so parsing succeeds when they are missing and the constructor can be called with only
 * the two required identifiers.
 */
@Root(name = "PaymentAcquirerData")
data class RTRPaymentAcquirerData(
    @field:SerializedName("MerchantID")
    @field:Attribute(name = "MerchantID", required = true)
    @param:Attribute(name = "MerchantID", required = true)
    val merchantId: String,

    @field:SerializedName("AcquirerPOIID")
    @field:Attribute(name = "AcquirerPOIID", required = true)
    @param:Attribute(name = "AcquirerPOIID", required = true)
    val acquirerPoiId: String,

    @field:SerializedName("AcquirerTransactionID")
    @field:Element(name = "AcquirerTransactionID", required = false)
    @param:Element(name = "AcquirerTransactionID", required = false)
    val acquirerTransactionId: RTRAcquirerTransactionId? = null,

    @field:SerializedName("ApprovalCode")
    @field:Element(name = "ApprovalCode", required = false)
    @param:Element(name = "ApprovalCode", required = false)
    val approvalCode: String? = null,

    @field:SerializedName("AcquirerID")
    @field:Attribute(name = "AcquirerID", required = false)
    @param:Attribute(name = "AcquirerID", required = false)
    val acquirerId: String? = null
)
