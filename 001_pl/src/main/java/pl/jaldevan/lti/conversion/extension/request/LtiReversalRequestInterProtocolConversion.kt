/*
 * Converts an LTI ReversalRequest into a RetailerReversalRequest with the fixed reason
 * "CustCancel". The original transaction is identified by origTrxSeqCnt turned into a string,
 * paired with the current local time rather than the time of the original transaction.
 */
package pl.jaldevan.lti.conversion.extension.request

import org.threeten.bp.LocalDateTime
import pl.jaldevan.lti.message.models.request.ReversalRequest
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.converter.utils.RetailerOriginalPoiTransactionCancellation
import pl.jaldevan.retailer.converter.utils.RetailerTransactionId
import pl.jaldevan.retailer.message.request.RetailerReversalRequest

class LtiReversalRequestInterProtocolConversion : InterProtocolConversionContract<ReversalRequest, RetailerReversalRequest> {

    override fun shouldBeConverted(message: DomainMessage): Boolean {
        return message is ReversalRequest
    }

    /**
     * For example, an origTrxSeqCnt of 42 yields the transaction id string "42", with a timestamp
     * taken when this method runs.
     */
    override fun convert(message: ReversalRequest): RetailerReversalRequest {
        return RetailerReversalRequest(
            RetailerOriginalPoiTransactionCancellation(
                originalPoiTransactionId =
                RetailerTransactionId(
                    message.origTrxSeqCnt.toString(),
                    LocalDateTime.now().toString()
                )
            ),
            "CustCancel"
        )
    }
}
