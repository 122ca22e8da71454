/*
 * Chooses which LTI response to send for a reconciliation response from its reconciliation type.
 * Acquirer reconciliation gives an MISubmissionResponse and sale reconciliation gives a
 * FinalBalanceResponse, both built without data from the message. Any other type, including null,
 * is passed on as a BypassLtiMessage that carries the message's string form.
 */
package pl.jaldevan.lti.conversion.extension.response

import pl.jaldevan.lti.BypassLtiMessage
import pl.jaldevan.lti.LtiMessage
import pl.jaldevan.lti.message.models.response.FinalBalanceResponse
import pl.jaldevan.lti.message.models.response.MISubmissionResponse
import pl.jaldevan.nexo.retailerapi.RTRReconciliationType
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.response.RetailerReconciliationResponse

class ReconciliationResponseInterProtocolConversion :
    InterProtocolConversionContract<RetailerReconciliationResponse, LtiMessage> {

    /**
     * PrinterNotificationReconciliationInterProtocolConversion applies this same check, so both
     * conversions accept any reconciliation response.
     */
    override fun shouldBeConverted(message: DomainMessage): Boolean {
        return message is RetailerReconciliationResponse
    }

    override fun convert(message: RetailerReconciliationResponse): LtiMessage {
        // The else branch also catches a null reconciliationType.
        return when (message.reconciliationType) {
            RTRReconciliationType.ACQUIRERRECONCILIATION -> MISubmissionResponse()
            RTRReconciliationType.SALERECONCILIATION -> FinalBalanceResponse()
            else -> BypassLtiMessage(message.toString())
        }
    }
}
