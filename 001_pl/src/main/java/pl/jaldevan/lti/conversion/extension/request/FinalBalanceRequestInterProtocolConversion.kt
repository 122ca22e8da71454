/*
 * Maps a FinalBalanceRequest onto a RetailerReconciliationRequest of type SALERECONCILIATION, with
 * the second and third constructor arguments left null. shouldBeConverted matches only
 * FinalBalanceRequest instances, and convert ignores the message contents, so the output is
 * identical for every request.
 */
package pl.jaldevan.lti.conversion.extension.request

import pl.jaldevan.lti.message.models.request.FinalBalanceRequest
import pl.jaldevan.nexo.retailerapi.RTRReconciliationType
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.request.RetailerReconciliationRequest

class FinalBalanceRequestInterProtocolConversion :
    InterProtocolConversionContract<FinalBalanceRequest, RetailerReconciliationRequest> {

    override fun shouldBeConverted(message: DomainMessage): Boolean {
        return message is FinalBalanceRequest
    }

    override fun convert(message: FinalBalanceRequest): RetailerReconciliationRequest {
        return RetailerReconciliationRequest(RTRReconciliationType.SALERECONCILIATION, null, null)
    }
}
