/*
 * Splits a retailer reconciliation response into the messages sent onward. A success gives a
 * printer notification, then a cashier-display notification, then the reconciliation response. An
 * error gives only the display notification and the response. The display text is not converted
 * from the response but built here as a single line reporting success or failure. Any other
 * reconciliation subtype yields no messages.
 */
package pl.jaldevan.lti.conversion.extension.transformation

import pl.jaldevan.lti.conversion.extension.response.DisplayNotificationInterProtocolConversion
import pl.jaldevan.lti.conversion.extension.response.PrinterNotificationReconciliationInterProtocolConversion
import pl.jaldevan.lti.conversion.extension.response.ReconciliationResponseInterProtocolConversion
import pl.jaldevan.nexo.retailerapi.RTROutputContent
import pl.jaldevan.nexo.retailerapi.RTROutputFormat
import pl.jaldevan.nexo.retailerapi.RTROutputText
import pl.jaldevan.nexo.retailerapi.intermediate.RTRDevice
import pl.jaldevan.nexo.retailerapi.intermediate.RTRDisplayOutput
import pl.jaldevan.nexo.retailerapi.intermediate.RTRInfoQualify
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.request.RetailerDisplayRequest
import pl.jaldevan.retailer.message.response.ErrorRetailerReconciliationResponse
import pl.jaldevan.retailer.message.response.RetailerReconciliationResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerReconciliationResponse
import pl.jaldevan.util.coroutine.Splitter

/**
 * Fixed cashier-display texts that toDisplayNotification picks between, based on the response's
 * subtype.
 */
private const val OPERATION_SUCCESSFUL = "OPERATION SUCCESSFUL"
private const val OPERATION_FAILED = "OPERATION FAILED"

internal class LtiReconciliationResponseTransformation(
    private val reconciliationResponseInterProtocolConversion: ReconciliationResponseInterProtocolConversion,
    private val printerNotificationReconciliationInterProtocolConversion: PrinterNotificationReconciliationInterProtocolConversion,
    private val displayNotificationInterProtocolConversion: DisplayNotificationInterProtocolConversion
) : Splitter.SplitterContract<DomainMessage> {
    override fun isSupported(value: DomainMessage): Boolean {
        return value is RetailerReconciliationResponse
    }

    /**
     * Both branches pass through listOfNotNull, so a conversion that returns null is dropped and
     * the remaining messages keep the order shown. A success therefore yields at most three
     * messages and an error at most two.
     */
    override fun split(value: DomainMessage): List<DomainMessage> {
        if (value is SuccessRetailerReconciliationResponse) {
            return listOfNotNull(
                printerNotificationReconciliationInterProtocolConversion.convert(value),
                displayNotificationInterProtocolConversion.convert(value.toDisplayNotification()),
                reconciliationResponseInterProtocolConversion.convert(value)
            )
        }
        if (value is ErrorRetailerReconciliationResponse) {
            return listOfNotNull(
                displayNotificationInterProtocolConversion.convert(value.toDisplayNotification()),
                reconciliationResponseInterProtocolConversion.convert(value)
            )
        }

        // Reached by a reconciliation response that is neither the success nor the error subtype,
        // and also by any value isSupported would have rejected.
        return emptyList()
    }

    /**
     * The success test is made on the receiver, so an error response, or any other non-success
     * subtype, gets OPERATION FAILED. The result always holds exactly one CASHIERDISPLAY output of
     * format TEXT with one text line, and responseRequiredFlag is left null.
     */
    private fun RetailerReconciliationResponse.toDisplayNotification() : RetailerDisplayRequest.DefaultDisplayRequest {
        return run {
            RetailerDisplayRequest.DefaultDisplayRequest(displayOutput = listOf(
                RTRDisplayOutput(
                    device = RTRDevice.CASHIERDISPLAY,
                    infoQualify = RTRInfoQualify.DISPLAY,
                    outputContent = RTROutputContent(
                        outputFormat = RTROutputFormat.TEXT,
                        outputText = listOf(
                            if (this is SuccessRetailerReconciliationResponse)
                                RTROutputText(text = OPERATION_SUCCESSFUL)
                            else
                                RTROutputText(text = OPERATION_FAILED)
                        )
                    ),
                    responseRequiredFlag = null
                )
            ))
        }
    }
}
