/*
 * Converts payment instrument details between the retailer-side data class and the RTR model, in
 * both directions. The instance method builds the RTR form by passing each nested part through its
 * own type's converter, and the companion method does the reverse. Nested parts that are null stay
 * null in either direction.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTRPaymentInstrumentData
import pl.jaldevan.nexo.retailerapi.RTRPaymentInstrumentType
import pl.jaldevan.nexo.retailerapi.RTRPaymentInstrumentTypeTransformer
import pl.jaldevan.retailer.converter.utils.check.RetailerCheckData

data class RetailerPaymentInstrumentData(
        val paymentInstrumentType: String,
        val cardData: RetailerCardData? = null,
        val checkData: RetailerCheckData? = null,
        val storedValueAccountId: RetailerStoredValueAccountId? = null
) {
    fun toRTRPaymentInstrumentData(): RTRPaymentInstrumentData {
        // If read cannot map the type string it yields null, and the type falls back to CARD. So
        // an unmappable string comes back from the reverse conversion as whatever write produces
        // for CARD.
        val paymentInstrumentType = RTRPaymentInstrumentTypeTransformer().read(paymentInstrumentType) ?: RTRPaymentInstrumentType.CARD
        val rtrCardData = cardData?.let { RetailerCardData.toRTRCardData(from = it) }
        val rtrCheckData = checkData?.let { RetailerCheckData.toRTRCheckData(from = it) }
        val rtrStoredValueAccountId = storedValueAccountId?.toRTRStoredValueAccountId()
        return RTRPaymentInstrumentData(
                paymentInstrumentType = paymentInstrumentType,
                cardData = rtrCardData,
                checkData = rtrCheckData?.let { listOf(it) },
                storedValueAccountID = rtrStoredValueAccountId
        )
    }

    companion object {
        fun fromRTRPaymentInstrumentData(from: RTRPaymentInstrumentData): RetailerPaymentInstrumentData {
            val paymentInstrumentType = RTRPaymentInstrumentTypeTransformer().write(value = from.paymentInstrumentType)
            val cardData = from.cardData?.let { RetailerCardData.fromRTRCardData(from = it) }
            // Only the first check survives: a list of two checks comes back as one, and an empty
            // list gives null.
            val checkData = from.checkData?.firstOrNull()?.let { RetailerCheckData.fromRTRCheckData(from = it) }
            val storedValueAccountId = from.storedValueAccountID?.let { RetailerStoredValueAccountId.fromRTRStoredValueAccountId(value = it) }
            return RetailerPaymentInstrumentData(
                    paymentInstrumentType = paymentInstrumentType,
                    cardData = cardData,
                    checkData = checkData,
                    storedValueAccountId = storedValueAccountId
            )
        }
    }
}
