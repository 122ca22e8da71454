/*
 * Defines the fixed set of display request kinds, each carrying a list of RTR display outputs,
 * which callers tell apart by subtype.
 */
package pl.jaldevan.retailer.message.request

import pl.jaldevan.nexo.retailerapi.intermediate.RTRDisplayOutput
import pl.jaldevan.retailer.RetailerRequest

/**
 * Sealed, so a `when` over these four subclasses can be exhaustive.
 */
sealed class RetailerDisplayRequest(open val displayOutput: List<RTRDisplayOutput>): RetailerRequest {


    class RetailerUpdateIntermediateNotification(displayOutput: List<RTRDisplayOutput>) : RetailerDisplayRequest(displayOutput)
    class RetailerActivationIntermediateNotification(displayOutput: List<RTRDisplayOutput>) : RetailerDisplayRequest(displayOutput)
    /**
     * This subclass and the next redeclare the list as their own overriding property, while the
     * first two read the inherited one.
     */
    class DefaultDisplayRequest(override val displayOutput: List<RTRDisplayOutput>) : RetailerDisplayRequest(displayOutput)
    class TransactionIntermediateInformation(override val displayOutput: List<RTRDisplayOutput>) : RetailerDisplayRequest(displayOutput)
}
