/*
 * Turns a retailer login response into a Concerte identification response. Protocol version, cash
 * register protocol id and till number are read from the shared ConcerteProtocolRuntimeStorage
 * rather than from the response. The storage must therefore already hold the first two before this
 * runs. The only value taken from the response is whether it is a success subtype.
 */
package pl.jaldevan.concerte.conversion.extension.response

import pl.jaldevan.concerte.message.response.simpleresponse.ConcerteBaseResponse
import pl.jaldevan.concerte.message.shared.ConcerteActionStatus
import pl.jaldevan.concerte.message.shared.tags.ConcerteActionType
import pl.jaldevan.concerte.runtime.ConcerteProtocolRuntimeStorage
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.response.RetailerLoginResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerLoginResponse

class ConcerteIdentificationResponseInterprotocolConversion(
    private val concerteProtocolRuntimeStorage: ConcerteProtocolRuntimeStorage
) : InterProtocolConversionContract<RetailerLoginResponse, ConcerteBaseResponse> {
    override fun shouldBeConverted(message: DomainMessage): Boolean = message is RetailerLoginResponse

    override fun convert(message: RetailerLoginResponse): ConcerteBaseResponse {
        // If the storage has no protocol version or cash register protocol id yet, these !! calls
        // throw NullPointerException.
        val protocolVersion = this.concerteProtocolRuntimeStorage.protocolVersion!!
        val cashRegisterProtocolId = this.concerteProtocolRuntimeStorage.cashRegisterProtocolId!!
        // When no till has been recorded, the till number falls back to the string "-1" instead of
        // failing.
        val lastTillId = this.concerteProtocolRuntimeStorage.lastTillId?: "-1"

        return ConcerteBaseResponse(
            protocolVersion = protocolVersion,
            cashRegisterProtocolId = cashRegisterProtocolId,
            tillNumber = lastTillId,
            actionType = ConcerteActionType.IDENTIFICATION,
            actionStatus = if (message is SuccessRetailerLoginResponse) {
                ConcerteActionStatus.TRANSACTION_COMPLETED
            } else {
                ConcerteActionStatus.NOT_CARRIED_OUT
            }
        )
    }
}
