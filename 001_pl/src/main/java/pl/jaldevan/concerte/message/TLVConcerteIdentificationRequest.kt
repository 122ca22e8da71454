/*
 * Holds the four tag values of an identification request as one immutable value, each typed by its
 * own tag class.
 */
package pl.jaldevan.concerte.message

import pl.jaldevan.concerte.tags.TLVActionType
import pl.jaldevan.concerte.tags.TLVCashRegisterProtocolId
import pl.jaldevan.concerte.tags.TLVProtocolVersion
import pl.jaldevan.concerte.tags.TLVTillNumber

data class TLVConcerteIdentificationRequest(
    val protocolVersion: TLVProtocolVersion,
    val cashRegisterProtocolId: TLVCashRegisterProtocolId,
    val tillNumber: TLVTillNumber,
    val actionType: TLVActionType
) {
    /**
     * The empty companion lets extension functions be called through the class name.
     */
    companion object
}
