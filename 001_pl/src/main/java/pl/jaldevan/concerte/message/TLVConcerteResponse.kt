/*
 * Carries a payment, display-action or base response in nullable fields, all null by default.
 */
package pl.jaldevan.concerte.message

data class TLVConcerteResponse(
    val paymentResponse: TLVConcertePaymentResponse? = null,
    val displayActionResponse: TLVConcerteDisplayActionResponse? = null,
    val baseResponse: TLVConcerteBaseResponse? = null,
) {
    companion object
}
