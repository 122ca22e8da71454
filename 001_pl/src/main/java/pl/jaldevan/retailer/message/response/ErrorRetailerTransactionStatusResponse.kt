/*
 * Holds a RetailerTransactionStatusResponse subtype that adds optional additionalExceptionInfo
 * text beside the message reference and repeated message response.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.protocol.converter.utls.RetailerMessageReference
import pl.jaldevan.retailer.converter.utils.RetailerRepeatedMessageResponse

/**
 * All three properties default to null. The first two are forwarded to the supertype constructor,
 * and data-class equality compares all three.
 */
data class ErrorRetailerTransactionStatusResponse(
    override val messageReference: RetailerMessageReference? = null,
    override val repeatedMessageResponse: RetailerRepeatedMessageResponse? = null,
    val additionalExceptionInfo: String? = null
) : RetailerTransactionStatusResponse(messageReference, repeatedMessageResponse)
