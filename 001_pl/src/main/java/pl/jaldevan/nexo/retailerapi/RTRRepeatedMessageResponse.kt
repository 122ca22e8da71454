package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * MessageHeader is required. The three responses are independent optional elements and nothing
 * here requires exactly one of them to be set, so callers must check each.
 */
@Root(name = "RepeatedMessageResponse")
data class RTRRepeatedMessageResponse(
    @Element(name = "MessageHeader", required = true) @SerializedName("MessageHeader") val messageHeader: RTRMessageHeader,
    @Element(name = "PaymentResponse", required = false) @SerializedName("PaymentResponse") val paymentResponse: RTRPaymentResponse? = null,
    @Element(name = "ReversalResponse", required = false) @SerializedName("ReversalResponse") val reversalResponse: RTRReversalResponse? = null,
    @Element(
        name = "CardAcquisitionResponse",
        required = false
    ) @SerializedName("CardAcquisitionResponse") val cardAcquisitionResponse: RTRCardAcquisitionResponse? = null
)
