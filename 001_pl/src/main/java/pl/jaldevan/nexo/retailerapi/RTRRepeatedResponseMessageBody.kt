/*
 * Holds the same three optional responses as RTRRepeatedMessageResponse but without a message
 * header, mapped under identical XML and JSON names; any response that is absent stays null.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Every element is optional, so an empty RepeatedResponseMessageBody still reads as a valid object
 * with all fields null.
 */
@Root(name = "RepeatedResponseMessageBody")
data class RTRRepeatedResponseMessageBody(
    @field:Element(name = "PaymentResponse", required = false) @param:Element(name = "PaymentResponse", required = false) @SerializedName("PaymentResponse") val paymentResponse: RTRPaymentResponse? = null,
    @field:Element(name = "ReversalResponse", required = false) @param:Element(name = "ReversalResponse", required = false) @SerializedName("ReversalResponse") val reversalResponse: RTRReversalResponse? = null,
    @field:Element(
        name = "CardAcquisitionResponse",
        required = false
    ) @param:Element(
        name = "CardAcquisitionResponse",
        required = false
    ) @SerializedName("CardAcquisitionResponse") val cardAcquisitionResponse: RTRCardAcquisitionResponse? = null
)
