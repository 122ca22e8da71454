/*
 * Mirrors the API's stored-value transaction types as a local enum and maps them both ways,
 * passing null through unchanged.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTRStoredValueResult
import pl.jaldevan.nexo.retailerapi.RTRStoredValueTransactionType

enum class RetailerStoredValueTransactionType {
    ACTIVATE,
    DUPLICATE;

    companion object {

        /**
         * Takes the whole result so the data class converter maps the type in one call.
         */
        fun fromRTRStoredValueResult(
            from: RTRStoredValueResult
        ): RetailerStoredValueTransactionType? =
            fromRTRStoredValueTransactionType(from.storedValueTransactionType)

        fun fromRTRStoredValueTransactionType(
            from: RTRStoredValueTransactionType?
        ): RetailerStoredValueTransactionType? =
            when (from) {
                // The when has no else, so it must cover every constant; adding one to either enum
                // needs a branch here and below.
                null -> null
                RTRStoredValueTransactionType.ACTIVATE -> ACTIVATE
                RTRStoredValueTransactionType.DUPLICATE -> DUPLICATE
            }

        fun toRTRStoredValueTransactionType(result: RetailerStoredValueResult): RTRStoredValueTransactionType? =
            when (result.retailerStoredValueTransactionType) {
                null -> null
                ACTIVATE -> RTRStoredValueTransactionType.ACTIVATE
                DUPLICATE -> RTRStoredValueTransactionType.DUPLICATE
            }
    }
}
