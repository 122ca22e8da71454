package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Every part is optional. PaymentInstrumentData is a single element here, not a list.
 */
@Root(name = "PaymentResult")
data class RTRPaymentResult(
    @field:SerializedName("PaymentInstrumentData")
    @field:Element(name = "PaymentInstrumentData", required = false)
    @param:Element(name = "PaymentInstrumentData", required = false)
    val paymentInstrumentData: RTRPaymentInstrumentData? = null,

    @field:SerializedName("AmountsResp")
    @field:Element(name = "AmountsResp", required = false)
    @param:Element(name = "AmountsResp", required = false)
    val amountsResp: RTRAmountsResp? = null,

    @field:SerializedName("PaymentAcquirerData")
    @field:Element(name = "PaymentAcquirerData", required = false)
    @param:Element(name = "PaymentAcquirerData", required = false)
    val paymentAcquirerData: RTRPaymentAcquirerData? = null,

    @field:SerializedName("MerchantOverrideFlag")
    @field:Attribute(name = "MerchantOverrideFlag", required = false)
    @param:Attribute(name = "MerchantOverrideFlag", required = false)
    val merchantOverrideFlag: Boolean? = null,

    @field:SerializedName("OnlineFlag")
    @field:Attribute(name = "OnlineFlag", required = false)
    @param:Attribute(name = "OnlineFlag", required = false)
    val onlineFlag: Boolean? = null,

    @field:SerializedName("PaymentType")
    @field:Attribute(name = "PaymentType", required = false)
    @param:Attribute(name = "PaymentType", required = false)
    val paymentType: RTRPaymentType? = null
)
