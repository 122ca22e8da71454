/*
 * Converts an identification request between a domain form holding plain strings and its TLV
 * message. Each direction maps the same four fields; ecrProtocolId is the domain name for the TLV
 * cashRegisterProtocolId tag.
 */
package pl.jaldevan.concerte.message.request

import pl.jaldevan.concerte.ConcerteRequest
import pl.jaldevan.concerte.message.TLVConcerteIdentificationRequest
import pl.jaldevan.concerte.message.shared.tags.ConcerteActionType
import pl.jaldevan.concerte.tags.TLVActionType
import pl.jaldevan.concerte.tags.TLVCashRegisterProtocolId
import pl.jaldevan.concerte.tags.TLVProtocolVersion
import pl.jaldevan.concerte.tags.TLVTillNumber

data class ConcerteIdentificationRequest(
    val protocolVersion: String,
    val ecrProtocolId: String,
    val tillNumber: String,
    val actionType: ConcerteActionType
): ConcerteRequest {
    /**
     * Arguments are positional, so their order must match the TLVConcerteIdentificationRequest
     * constructor: version, protocol id, till number, action type.
     */
    fun toTLV() = TLVConcerteIdentificationRequest(
        TLVProtocolVersion(protocolVersion),
        TLVCashRegisterProtocolId(ecrProtocolId),
        TLVTillNumber(tillNumber),
        TLVActionType(actionType.code)
    )

    companion object {
        // The action code read from the tag is turned back into a ConcerteActionType by fromCode.
        fun fromTLV(from: TLVConcerteIdentificationRequest) =
            ConcerteIdentificationRequest(
                protocolVersion = from.protocolVersion.value,
                ecrProtocolId = from.cashRegisterProtocolId.value,
                tillNumber = from.tillNumber.value,
                actionType = ConcerteActionType.fromCode(from.actionType.value)
            )
    }
}
