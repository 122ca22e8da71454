/*
 * Groups the tag values common to a response into one immutable record that is compared field by
 * field.
 */
package pl.jaldevan.concerte.message

import pl.jaldevan.concerte.tags.TLVActionStatus
import pl.jaldevan.concerte.tags.TLVActionType
import pl.jaldevan.concerte.tags.TLVCashRegisterProtocolId
import pl.jaldevan.concerte.tags.TLVProtocolVersion
import pl.jaldevan.concerte.tags.TLVTillNumber

/**
 * Every field is non-null and has no default, so each one must be supplied.
 */
data class TLVConcerteBaseResponse(
    val protocolVersion: TLVProtocolVersion,
    val cashRegisterProtocolId: TLVCashRegisterProtocolId,
    val tillNumber: TLVTillNumber,
    val actionType: TLVActionType,
    val actionStatus: TLVActionStatus
) {
    companion object {

    }
}
