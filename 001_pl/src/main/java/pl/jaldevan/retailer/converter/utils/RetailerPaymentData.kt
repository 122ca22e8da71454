/*
 * Converts RTR payment data into a domain record, mapping each instrument entry and the payment
 * type through their own converters while keeping the card acquisition reference as it is.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTRCardAcquisitionReference
import pl.jaldevan.nexo.retailerapi.RTRPaymentData
import pl.jaldevan.retailer.message.payment.PaymentType

/**
 * cardAcquisitionReference stays in its RTR form; only the instrument list and payment type are
 * turned into domain types.
 */
data class RetailerPaymentData(
    val cardAcquisitionReference: RTRCardAcquisitionReference? = null,
    val paymentInstrumentData: List<RetailerPaymentInstrumentData> = emptyList(),
    val paymentType: PaymentType? = null
) {
    companion object {
        /**
         * Null input gives null; a missing instrument list becomes an empty one.
         */
        fun fromRTRPaymentData(from: RTRPaymentData?): RetailerPaymentData? {
            return from?.let {
                // For example, two instrument entries give a list of two mapped entries, and a
                // null paymentType gives null rather than a default type.
                RetailerPaymentData(
                    cardAcquisitionReference = it.cardAcquisitionReference,
                    paymentInstrumentData = it.paymentInstrumentData.orEmpty()
                        .map { data -> RetailerPaymentInstrumentData.fromRTRPaymentInstrumentData(data) },
                    paymentType = it.paymentType?.let { type -> PaymentType.fromRTRPaymentType(type) }
                )
            }
        }
    }
}
