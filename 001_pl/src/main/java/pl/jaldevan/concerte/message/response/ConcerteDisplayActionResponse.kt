/*
 * Converts a display action response between its typed form and its TLV message, mirroring the
 * selection input request mapping. toTLV wraps each field in its tag class, and fromTLV reads the
 * values back. The action type is stored as its code and restored through
 * ConcerteActionType.fromCode. The action status is required, while the additional status and the
 * entry result are optional.
 */
package pl.jaldevan.concerte.message.response

import pl.jaldevan.concerte.ConcerteResponse
import pl.jaldevan.concerte.message.TLVConcerteDisplayActionResponse
import pl.jaldevan.concerte.message.shared.tags.ConcerteActionType
import pl.jaldevan.concerte.tags.TLVActionStatus
import pl.jaldevan.concerte.tags.TLVActionType
import pl.jaldevan.concerte.tags.TLVAdditionalActionStatus
import pl.jaldevan.concerte.tags.TLVCashRegisterProtocolId
import pl.jaldevan.concerte.tags.TLVEntryResult
import pl.jaldevan.concerte.tags.TLVProtocolVersion
import pl.jaldevan.concerte.tags.TLVTillNumber

/**
 * Only fromTLV can build instances because the constructor is private. actionStatus is kept as a
 * raw string and is not parsed into a type.
 */
data class ConcerteDisplayActionResponse private constructor(
    val protocolVersion: String,
    val cashRegisterProtocolId: String,
    val tillNumber: String,
    val actionType: ConcerteActionType,
    val actionStatus: String,
    val additionalActionStatus: String? = null,
    val entryResult: String? = null
) : ConcerteResponse {

    /**
     * Null optional statuses produce null tag fields, so a response without an entry result still
     * has none after conversion.
     */
    fun toTLV(): TLVConcerteDisplayActionResponse =
        TLVConcerteDisplayActionResponse(
            protocolVersion = TLVProtocolVersion(protocolVersion),
            cashRegisterProtocolId = TLVCashRegisterProtocolId(cashRegisterProtocolId),
            tillNumber = TLVTillNumber(tillNumber),
            actionType = TLVActionType(actionType.code),
            actionStatus = TLVActionStatus(actionStatus),
            additionalActionStatus = additionalActionStatus?.let { TLVAdditionalActionStatus(it) },
            entryResult = entryResult?.let { TLVEntryResult(it) }
        )

    companion object {
        // Absent additionalActionStatus or entryResult tags become null. The five required tags
        // are read without null checks.
        fun fromTLV(from: TLVConcerteDisplayActionResponse): ConcerteDisplayActionResponse =
            ConcerteDisplayActionResponse(
                protocolVersion = from.protocolVersion.value,
                cashRegisterProtocolId = from.cashRegisterProtocolId.value,
                tillNumber = from.tillNumber.value,
                actionType = ConcerteActionType.fromCode(from.actionType.value),
                actionStatus = from.actionStatus.value,
                additionalActionStatus = from.additionalActionStatus?.value,
                entryResult = from.entryResult?.value
            )
    }
}
