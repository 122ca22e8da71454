/*
 * Converts stored-value results between the retailer API's nested RTRStoredValueResult and a flat
 * data class. The companion's invoke lifts the account ID fields to top level and fails fast when
 * required ones are absent, while toRTRStoredValueResult rebuilds the nesting. Transaction type,
 * entry mode and identification type mapping is delegated to their own enums.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTRStoredValueAccountID
import pl.jaldevan.nexo.retailerapi.RTRStoredValueAccountStatus
import pl.jaldevan.nexo.retailerapi.RTRStoredValueAccountType
import pl.jaldevan.nexo.retailerapi.RTRStoredValueResult

/**
 * Only the account ID fields are non-null; amount, product code, currency and owner name stay
 * optional as in the source.
 */
data class RetailerStoredValueResult(
    val itemAmount: String? = null,
    val productCode: String? = null,
    val currency: String? = null,
    val retailerStoredValueTransactionType: RetailerStoredValueTransactionType?,
    val entryMode: RetailerEntryMode,
    val identificationType: RetailerIdentificationType,
    val storedValueId: String,
    val ownerName: String? = null
) {

    companion object {

        // Entry mode, identification type and stored value id must be present in the account status
        operator fun invoke(result: RTRStoredValueResult): RetailerStoredValueResult =
            RetailerStoredValueResult(
                itemAmount = result.itemAmount,
                productCode = result.productCode,
                currency = result.currency,
                retailerStoredValueTransactionType = RetailerStoredValueTransactionType.fromRTRStoredValueResult(result),
                entryMode = requireNotNull(
                    RetailerEntryMode.fromRTREntryMode(
                        result.storedValueAccountStatus!!.storedValueAccountID!!.entryMode
                    )
                ),
                identificationType = requireNotNull(
                    result.storedValueAccountStatus?.storedValueAccountID?.identificationType?.let {
                        // A missing identification type becomes null and trips requireNotNull with
                        // IllegalArgumentException. Entry mode, evaluated earlier, dereferences
                        // status and account ID with !!, so their absence throws
                        // NullPointerException first.
                        RetailerIdentificationType.fromRTRIdentificationType(it)
                    }
                ),
                storedValueId = requireNotNull(result.storedValueAccountStatus?.storedValueAccountID?.storedValueId),
                ownerName = result.storedValueAccountStatus?.storedValueAccountID?.ownerName
            )

        fun toRTRStoredValueResult(result: RetailerStoredValueResult): RTRStoredValueResult =
            RTRStoredValueResult(
                result.itemAmount,
                result.productCode,
                result.currency,
                RetailerStoredValueTransactionType.toRTRStoredValueTransactionType(result),
                createRTRStoredValueAccountID(result)
            )

        /**
         * GIFTCARD is hardcoded because invoke never reads the incoming account type, so any round
         * trip yields a gift-card account.
         */
        private fun createRTRStoredValueAccountID(result: RetailerStoredValueResult): RTRStoredValueAccountStatus =
            RTRStoredValueAccountStatus(
                RTRStoredValueAccountID(
                    RTRStoredValueAccountType.GIFTCARD,
                    result.entryMode.toRTREntryMode(),
                    result.identificationType.toRTRIdentificationType(),
                    result.storedValueId,
                    result.ownerName
                )
            )
    }
}
