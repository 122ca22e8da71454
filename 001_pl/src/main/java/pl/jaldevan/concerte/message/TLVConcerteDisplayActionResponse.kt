/*
 * Bundles the tag values of a display response; five fields are required, while the additional
 * status and the entry result default to null.
 */
package pl.jaldevan.concerte.message

import pl.jaldevan.concerte.tags.TLVActionStatus
import pl.jaldevan.concerte.tags.TLVActionType
import pl.jaldevan.concerte.tags.TLVAdditionalActionStatus
import pl.jaldevan.concerte.tags.TLVCashRegisterProtocolId
import pl.jaldevan.concerte.tags.TLVEntryResult
import pl.jaldevan.concerte.tags.TLVProtocolVersion
import pl.jaldevan.concerte.tags.TLVTillNumber

/**
 * Equality also covers the two nullable fields, so a response where one is absent differs from one
 * where it is set.
 */
data class TLVConcerteDisplayActionResponse(
    val protocolVersion: TLVProtocolVersion,
    val cashRegisterProtocolId: TLVCashRegisterProtocolId,
    val tillNumber: TLVTillNumber,
    val actionType: TLVActionType,
    val actionStatus: TLVActionStatus,
    val additionalActionStatus: TLVAdditionalActionStatus? = null,
    val entryResult: TLVEntryResult? = null
) {
    companion object {

    }
}
