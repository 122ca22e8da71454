/*
 * Holds the fields of a print-buffer request as tag objects: protocol version, cash register
 * protocol id, till number, action type and the constructed ticket, all required and non-null.
 */
package pl.jaldevan.concerte.message

import pl.jaldevan.concerte.tags.TLVActionType
import pl.jaldevan.concerte.tags.TLVCashRegisterProtocolId
import pl.jaldevan.concerte.tags.TLVProtocolVersion
import pl.jaldevan.concerte.tags.TLVTicketConstructed
import pl.jaldevan.concerte.tags.TLVTillNumber

data class TLVConcertePrintBufferRequest(
    val protocolVersion: TLVProtocolVersion,
    val cashRegisterProtocolId: TLVCashRegisterProtocolId,
    val tillNumber: TLVTillNumber,
    val actionType: TLVActionType,
    val ticketConstructed: TLVTicketConstructed
) {
    /**
     * Empty companion object, so companion extension functions can be attached to this type.
     */
    companion object
}
