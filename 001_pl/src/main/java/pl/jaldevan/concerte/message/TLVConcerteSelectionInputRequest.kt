/*
 * Holds a selection-input request: the same four required header tags as the print-buffer request,
 * plus an optional application selection and contract number.
 */
package pl.jaldevan.concerte.message

import pl.jaldevan.concerte.tags.TLVActionType
import pl.jaldevan.concerte.tags.TLVApplicationSelection
import pl.jaldevan.concerte.tags.TLVCashRegisterProtocolId
import pl.jaldevan.concerte.tags.TLVMerchantId
import pl.jaldevan.concerte.tags.TLVProtocolVersion
import pl.jaldevan.concerte.tags.TLVTillNumber

data class TLVConcerteSelectionInputRequest(
    val protocolVersion: TLVProtocolVersion,
    val cashRegisterProtocolId: TLVCashRegisterProtocolId,
    val tillNumber: TLVTillNumber,
    val actionType: TLVActionType,
    val applicationSelection: TLVApplicationSelection? = null,
    val contractNumber: TLVMerchantId? = null
) {
    companion object
}
