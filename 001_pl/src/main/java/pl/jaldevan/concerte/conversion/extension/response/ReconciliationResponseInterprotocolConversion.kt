/*
 * Answers a retailer reconciliation reply with a Concerte base response of type REMOTE_COLLECTION,
 * filling the session fields from the runtime storage.
 */
package pl.jaldevan.concerte.conversion.extension.response

import pl.jaldevan.concerte.message.response.simpleresponse.ConcerteBaseResponse
import pl.jaldevan.concerte.message.shared.ConcerteActionStatus
import pl.jaldevan.concerte.message.shared.tags.ConcerteActionType
import pl.jaldevan.concerte.runtime.ConcerteProtocolRuntimeStorage
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.response.RetailerReconciliationResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerReconciliationResponse

internal class ReconciliationResponseInterprotocolConversion(
    private val concerteProtocolRuntimeStorage: ConcerteProtocolRuntimeStorage
) : InterProtocolConversionContract<RetailerReconciliationResponse, ConcerteBaseResponse> {

    override fun shouldBeConverted(message: DomainMessage) = message is RetailerReconciliationResponse

    /**
     * Both storage fields must be set or the !! throws; the till falls back to "-1".
     */
    override fun convert(message: RetailerReconciliationResponse) = ConcerteBaseResponse(
        protocolVersion = concerteProtocolRuntimeStorage.protocolVersion!!,
        cashRegisterProtocolId = concerteProtocolRuntimeStorage.cashRegisterProtocolId!!,
        tillNumber = concerteProtocolRuntimeStorage.lastTillId ?: "-1",
        actionType = ConcerteActionType.REMOTE_COLLECTION,
        actionStatus = if (message is SuccessRetailerReconciliationResponse) {
            // Only the success subtype counts as a completed transaction.
            ConcerteActionStatus.TRANSACTION_COMPLETED
        } else {
            // Any other reconciliation reply is reported as processed rather than completed, so
            // this conversion never produces an error status.
            ConcerteActionStatus.REQUEST_PROCESSED
        }
    )
}
