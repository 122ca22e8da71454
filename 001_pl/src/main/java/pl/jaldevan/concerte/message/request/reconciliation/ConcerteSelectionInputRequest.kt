/*
 * Converts a selection input request between its typed form and its TLV message, field by field in
 * both directions. toTLV wraps each value in its tag class, and fromTLV in the companion reads
 * each tag's value back. The action type travels as its code and is rebuilt with
 * ConcerteActionType.fromCode.
 */
package pl.jaldevan.concerte.message.request.reconciliation

import pl.jaldevan.concerte.ConcerteRequest
import pl.jaldevan.concerte.message.TLVConcerteSelectionInputRequest
import pl.jaldevan.concerte.message.shared.tags.ConcerteActionType
import pl.jaldevan.concerte.tags.TLVActionType
import pl.jaldevan.concerte.tags.TLVApplicationSelection
import pl.jaldevan.concerte.tags.TLVCashRegisterProtocolId
import pl.jaldevan.concerte.tags.TLVMerchantId
import pl.jaldevan.concerte.tags.TLVProtocolVersion
import pl.jaldevan.concerte.tags.TLVTillNumber

/**
 * The private constructor leaves fromTLV as the only factory shown here. The last two fields
 * default to null when no value is given.
 */
data class ConcerteSelectionInputRequest private constructor(
    val protocolVersion: String,
    val cashRegisterProtocolId: String,
    val tillNumber: String,
    val actionType: ConcerteActionType,
    val applicationSelection: String? = null,
    val contractNumber: String? = null
) : ConcerteRequest {

    /**
     * Null optional fields stay null rather than becoming empty tags. contractNumber is written
     * into a TLVMerchantId tag.
     */
    fun toTLV(): TLVConcerteSelectionInputRequest =
        TLVConcerteSelectionInputRequest(
            protocolVersion = TLVProtocolVersion(protocolVersion),
            cashRegisterProtocolId = TLVCashRegisterProtocolId(cashRegisterProtocolId),
            tillNumber = TLVTillNumber(tillNumber),
            actionType = TLVActionType(actionType.code),
            applicationSelection = applicationSelection?.let { TLVApplicationSelection(it) },
            contractNumber = contractNumber?.let { TLVMerchantId(it) }
        )

    companion object {
        // A missing applicationSelection or contractNumber tag yields null, which mirrors how
        // toTLV handles them.
        fun fromTLV(from: TLVConcerteSelectionInputRequest): ConcerteSelectionInputRequest =
            ConcerteSelectionInputRequest(
                protocolVersion = from.protocolVersion.value,
                cashRegisterProtocolId = from.cashRegisterProtocolId.value,
                tillNumber = from.tillNumber.value,
                actionType = ConcerteActionType.fromCode(from.actionType.value),
                applicationSelection = from.applicationSelection?.value,
                contractNumber = from.contractNumber?.value
            )
    }
}
