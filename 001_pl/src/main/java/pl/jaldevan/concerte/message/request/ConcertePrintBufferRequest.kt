/*
 * Converts a print-buffer request between a domain form and its TLV message. toTLV wraps the
 * version, protocol id and till number strings in their tag classes and writes the action type as
 * its code; fromTLV reads those values back. The constructed ticket stays a TLVTicketConstructed
 * on both sides and is handed over unchanged.
 */
package pl.jaldevan.concerte.message.request

import pl.jaldevan.concerte.ConcerteRequest
import pl.jaldevan.concerte.message.TLVConcertePrintBufferRequest
import pl.jaldevan.concerte.message.shared.tags.ConcerteActionType
import pl.jaldevan.concerte.tags.TLVActionType
import pl.jaldevan.concerte.tags.TLVCashRegisterProtocolId
import pl.jaldevan.concerte.tags.TLVProtocolVersion
import pl.jaldevan.concerte.tags.TLVTicketConstructed
import pl.jaldevan.concerte.tags.TLVTillNumber

/**
 * The constructor is private, so code outside this class builds instances through fromTLV.
 */
data class ConcertePrintBufferRequest private constructor(
    val protocolVersion: String,
    val cashRegisterProtocolId: String,
    val tillNumber: String,
    val actionType: ConcerteActionType,
    val ticketConstructed: TLVTicketConstructed,
): ConcerteRequest {
    fun toTLV() = TLVConcertePrintBufferRequest(
        protocolVersion = TLVProtocolVersion(protocolVersion),
        cashRegisterProtocolId = TLVCashRegisterProtocolId(cashRegisterProtocolId),
        tillNumber = TLVTillNumber(tillNumber),
        actionType = TLVActionType(actionType.code),
        ticketConstructed = ticketConstructed,
    )

    companion object {
        // Mirrors toTLV, so the same ticketConstructed object passes through a round trip.
        fun fromTLV(from: TLVConcertePrintBufferRequest) =
            ConcertePrintBufferRequest(
                protocolVersion = from.protocolVersion.value,
                cashRegisterProtocolId = from.cashRegisterProtocolId.value,
                tillNumber = from.tillNumber.value,
                actionType = ConcerteActionType.fromCode(from.actionType.value),
                ticketConstructed = from.ticketConstructed,
            )
    }
}
