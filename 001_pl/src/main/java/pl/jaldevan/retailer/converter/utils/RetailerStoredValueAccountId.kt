/*
 * Maps a stored value account identifier between the retailer data class and
 * RTRStoredValueAccountID. The same RTRStoredValueAccountType is used on both sides, while entry
 * mode and identification type are handed to the RetailerEntryMode and RetailerIdentificationType
 * converters. The expiry date exists only on the retailer side, so a round trip loses it.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTRStoredValueAccountID
import pl.jaldevan.nexo.retailerapi.RTRStoredValueAccountType

data class RetailerStoredValueAccountId(
        val storedValueAccountType: RTRStoredValueAccountType,
        val storedValueProvider: String?,
        val ownerName: String?,
        val expiryDate: String?,
        val entryMode: RetailerEntryMode,
        val identificationType: RetailerIdentificationType,
        val storedValueId: String
) {
    // expiryDate is not passed on to the RTR object
    fun toRTRStoredValueAccountId(): RTRStoredValueAccountID {
        return RTRStoredValueAccountID(
                storedValueAccountType = storedValueAccountType,
                storedValueProvider = storedValueProvider,
                ownerName = ownerName,
                entryMode = entryMode.toRTREntryMode(),
                identificationType = identificationType.toRTRIdentificationType(),
                storedValueId = storedValueId
        )
    }

    companion object {
        /**
         * expiryDate is always null here because nothing in the RTR object feeds it. The !! calls
         * throw NullPointerException when either lookup returns null, so an unmapped entry mode or
         * identification type aborts the conversion.
         */
        fun fromRTRStoredValueAccountId(value: RTRStoredValueAccountID): RetailerStoredValueAccountId {
            return RetailerStoredValueAccountId(
                    storedValueAccountType = value.storedValueAccountType,
                    storedValueProvider = value.storedValueProvider,
                    ownerName = value.ownerName,
                    expiryDate = null,
                    entryMode = RetailerEntryMode.fromRTREntryMode(value.entryMode)!!,
                    identificationType = RetailerIdentificationType.fromRTRIdentificationType(value.identificationType)!!,
                    storedValueId = value.storedValueId
            )
        }
    }
}
