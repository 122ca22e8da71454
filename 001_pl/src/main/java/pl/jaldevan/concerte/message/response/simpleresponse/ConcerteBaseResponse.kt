/*
 * Converts a base response between a domain form of plain strings and enums and its TLV tag form.
 * toTLV wraps each string in its own tag type and stores the action type's code and the action
 * status's string value. The companion's fromTLV reverses this by reading each tag's value and
 * looking the enums up from those codes.
 */
package pl.jaldevan.concerte.message.response.simpleresponse

import pl.jaldevan.concerte.ConcerteResponse
import pl.jaldevan.concerte.message.TLVConcerteBaseResponse
import pl.jaldevan.concerte.message.shared.ConcerteActionStatus
import pl.jaldevan.concerte.message.shared.tags.ConcerteActionType
import pl.jaldevan.concerte.tags.TLVActionStatus
import pl.jaldevan.concerte.tags.TLVActionType
import pl.jaldevan.concerte.tags.TLVCashRegisterProtocolId
import pl.jaldevan.concerte.tags.TLVProtocolVersion
import pl.jaldevan.concerte.tags.TLVTillNumber

data class ConcerteBaseResponse(
    val protocolVersion: String,
    val cashRegisterProtocolId: String,
    val tillNumber: String,
    val actionType: ConcerteActionType,
    val actionStatus: ConcerteActionStatus
) : ConcerteResponse {
    fun toTLV(): TLVConcerteBaseResponse = TLVConcerteBaseResponse(
        protocolVersion = TLVProtocolVersion(protocolVersion),
        cashRegisterProtocolId = TLVCashRegisterProtocolId(cashRegisterProtocolId),
        tillNumber = TLVTillNumber(tillNumber),
        actionType = TLVActionType(actionType.code),
        actionStatus = TLVActionStatus(actionStatus.value)
    )

    companion object {
        fun fromTLV(from: TLVConcerteBaseResponse): ConcerteBaseResponse = ConcerteBaseResponse(
            protocolVersion = from.protocolVersion.value,
            cashRegisterProtocolId = from.cashRegisterProtocolId.value,
            tillNumber = from.tillNumber.value,
            actionType = ConcerteActionType.fromCode(from.actionType.value),
            actionStatus = ConcerteActionStatus.fromValue(from.actionStatus.value)!!
        )

    }
}
