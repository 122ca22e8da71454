/*
 * Maps an MISubmissionRequest onto a RetailerReconciliationRequest of type ACQUIRERRECONCILIATION,
 * with the other two arguments null. Unlike the final balance conversion, which requests
 * SALERECONCILIATION, this one asks for acquirer reconciliation, and the message contents are not
 * read.
 */
package pl.jaldevan.lti.conversion.extension.request

import pl.jaldevan.lti.message.models.request.MISubmissionRequest
import pl.jaldevan.nexo.retailerapi.RTRReconciliationType
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.request.RetailerReconciliationRequest

class MISubmissionRequestInterProtocolConversion :
    InterProtocolConversionContract<MISubmissionRequest, RetailerReconciliationRequest> {
    override fun shouldBeConverted(message: DomainMessage): Boolean {
        return message is MISubmissionRequest
    }

    override fun convert(message: MISubmissionRequest): RetailerReconciliationRequest {
        return RetailerReconciliationRequest(RTRReconciliationType.ACQUIRERRECONCILIATION, null, null)
    }
}
