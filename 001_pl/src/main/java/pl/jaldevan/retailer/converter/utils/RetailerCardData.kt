/*
 * Carries card details in domain form, where the entry mode is a String, and converts to and from
 * RTRCardData. All other fields are copied as they are. The entry mode is the only field reshaped,
 * using RTREntryModeTransformer write going out and read coming back.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTRCardData
import pl.jaldevan.nexo.retailerapi.RTREntryModeTransformer
import pl.jaldevan.nexo.retailerapi.RTRSensitiveCardData

data class RetailerCardData(val paymentBrand: String? = null,
                            val maskedPAN: String? = null,
                            val entryMode: String? = null,
                            val paymentAccountRef: String? = null,
                            val sensitiveCardData: RTRSensitiveCardData? = null) {
    companion object {
        /**
         * write is given from.entryMode directly, even when it is null, and a new transformer is
         * created on each call. The positional arguments must follow the constructor order.
         */
        fun fromRTRCardData(from: RTRCardData): RetailerCardData {
            return RetailerCardData(
                from.paymentBrand,
                from.maskedPAN,
                RTREntryModeTransformer().write(from.entryMode),
                from.paymentAccountRef,
                from.sensitiveCardData
            )
        }

        /**
         * read is called only when entryMode is non-null, so a null string stays null. The
         * sensitive card data is passed as the same object.
         */
        fun toRTRCardData(from: RetailerCardData): RTRCardData {
            return RTRCardData(
                paymentBrand = from.paymentBrand,
                maskedPAN = from.maskedPAN,
                entryMode = from.entryMode?.let { RTREntryModeTransformer().read(it) },
                paymentAccountRef = from.paymentAccountRef,
                sensitiveCardData = from.sensitiveCardData
            )
        }
    }
}
