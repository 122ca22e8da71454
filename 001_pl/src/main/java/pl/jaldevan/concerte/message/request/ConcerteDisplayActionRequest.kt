/*
 * Converts a display-action request between a domain form holding plain strings and the tag-based
 * TLV message. toTLV wraps each string in its tag class and turns the action type into its code,
 * while fromTLV reads each tag's value back and resolves the code through
 * ConcerteActionType.fromCode. The menu question is kept as the same TLV object in both
 * directions.
 */
package pl.jaldevan.concerte.message.request

import pl.jaldevan.concerte.ConcerteRequest
import pl.jaldevan.concerte.message.TLVConcerteDisplayActionRequest
import pl.jaldevan.concerte.message.shared.tags.ConcerteActionType
import pl.jaldevan.concerte.tags.TLVActionType
import pl.jaldevan.concerte.tags.TLVCashRegisterProtocolId
import pl.jaldevan.concerte.tags.TLVMenuQuestion
import pl.jaldevan.concerte.tags.TLVProtocolVersion
import pl.jaldevan.concerte.tags.TLVTargetSelection
import pl.jaldevan.concerte.tags.TLVTillNumber

/**
 * The constructor is private, so code outside this class builds instances through fromTLV.
 */
data class ConcerteDisplayActionRequest private constructor(
    val protocolVersion: String,
    val cashRegisterProtocolId: String,
    val tillNumber: String,
    val actionType: ConcerteActionType,
    val terminalPinPadSelection: String? = null,
    val questionMenuDisplay: TLVMenuQuestion,
): ConcerteRequest {
    /**
     * The pin pad selection is optional: when it is null, no TLVTargetSelection is built and null
     * is passed on.
     */
    fun toTLV() = TLVConcerteDisplayActionRequest(
        protocolVersion = TLVProtocolVersion(protocolVersion),
        cashRegisterProtocolId = TLVCashRegisterProtocolId(cashRegisterProtocolId),
        tillNumber = TLVTillNumber(tillNumber),
        actionType = TLVActionType(actionType.code),
        questionMenuDisplay = questionMenuDisplay,
        terminalPinPadSelection = terminalPinPadSelection?.let { TLVTargetSelection(it) },
    )

    companion object {
        // Reverses toTLV field by field, so fromTLV followed by toTLV rebuilds tags with the same
        // values.
        fun fromTLV(from: TLVConcerteDisplayActionRequest) =
            ConcerteDisplayActionRequest(
                protocolVersion = from.protocolVersion.value,
                cashRegisterProtocolId = from.cashRegisterProtocolId.value,
                tillNumber = from.tillNumber.value,
                actionType = ConcerteActionType.fromCode(from.actionType.value),
                questionMenuDisplay = from.questionMenuDisplay,
                terminalPinPadSelection = from.terminalPinPadSelection?.value,
            )
    }
}
