/*
 * Models a repeated-message response for both XML and JSON. It holds a required message header
 * plus optional payment, reversal and card acquisition responses, each null when absent.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Simple XML matches this root element name when reading the class from a document and writes it
 * when serialising.
 */
@Root(name = "RepeatedMessageResponse")
data class RTRRepeatedMessageResponse(
    @field:Element(name = "MessageHeader", required = true) @param:Element(name = "MessageHeader", required = true) @SerializedName("MessageHeader") val messageHeader: RTRMessageHeader,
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
