/*
 * Holds a successful transaction status reply: an optional message reference, the repeated message
 * response and free-text additional data.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.protocol.converter.utls.RetailerMessageReference
import pl.jaldevan.retailer.converter.utils.RetailerRepeatedMessageResponse

/**
 * All three values default to null, and only the first two reach the parent constructor.
 */
data class SuccessRetailerTransactionStatusResponse(
    override val messageReference: RetailerMessageReference? = null,
    override val repeatedMessageResponse: RetailerRepeatedMessageResponse? = null,
    val additionalResponse: String? = null
) : RetailerTransactionStatusResponse(messageReference, repeatedMessageResponse)
