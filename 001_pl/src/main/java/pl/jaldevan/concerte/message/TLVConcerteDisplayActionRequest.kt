/*
 * Bundles the tag values for a display request into one immutable record that is compared field by
 * field.
 */
package pl.jaldevan.concerte.message

import pl.jaldevan.concerte.tags.TLVActionType
import pl.jaldevan.concerte.tags.TLVCashRegisterProtocolId
import pl.jaldevan.concerte.tags.TLVMenuQuestion
import pl.jaldevan.concerte.tags.TLVProtocolVersion
import pl.jaldevan.concerte.tags.TLVTargetSelection
import pl.jaldevan.concerte.tags.TLVTillNumber

/**
 * Because the only optional field comes last and defaults to null, positional calls can stop after
 * the menu question.
 */
data class TLVConcerteDisplayActionRequest(
    val protocolVersion: TLVProtocolVersion,
    val cashRegisterProtocolId: TLVCashRegisterProtocolId,
    val tillNumber: TLVTillNumber,
    val actionType: TLVActionType,
    val questionMenuDisplay: TLVMenuQuestion,
    val terminalPinPadSelection: TLVTargetSelection? = null
) {
    companion object {

    }
}
