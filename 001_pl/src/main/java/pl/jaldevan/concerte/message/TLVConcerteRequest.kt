/*
 * Wraps one of five request kinds in nullable fields that all default to null; nothing in the
 * class requires exactly one to be set.
 */
package pl.jaldevan.concerte.message

data class TLVConcerteRequest(
    val paymentRequest: TLVConcertePaymentRequest? = null,
    val displayActionRequest: TLVConcerteDisplayActionRequest? = null,
    val identificationRequest: TLVConcerteIdentificationRequest? = null,
    val selectionInputRequest: TLVConcerteSelectionInputRequest? = null,
    val printBufferRequest: TLVConcertePrintBufferRequest? = null,
) {
    companion object
}
