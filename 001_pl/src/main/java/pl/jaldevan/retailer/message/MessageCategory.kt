/*
 * Lists the retailer message categories and converts each one to and from RTRMessageCategory by
 * constant name.
 */
package pl.jaldevan.retailer.message

import pl.jaldevan.nexo.retailerapi.RTRMessageCategory

enum class MessageCategory {
    ABORT,
    ADMIN,
    BALANCEINQUIRY,
    BATCH,
    CARDACQUISITION,
    CARDREADERAPDU,
    CARDREADERINIT,
    CARDREADERPOWEROFF,
    DIAGNOSIS,
    DISPLAY,
    ENABLESERVICE,
    EVENT,
    GETTOTALS,
    INPUT,
    INPUTUPDATE,
    LOGIN,
    LOGOUT,
    LOYALTY,
    PAYMENT,
    PIN,
    PRINT,
    RECONCILIATION,
    REVERSAL,
    SOUND,
    STOREDVALUE,
    TRANSACTION,
    TRANSACTIONSTATUS,
    TRANSMIT;

    /**
     * valueOf throws IllegalArgumentException when RTRMessageCategory has no constant spelled the
     * same, so adding or renaming a constant here needs the same change there.
     */
    fun toRTRMessageCategory(): RTRMessageCategory = RTRMessageCategory.valueOf(name)

    companion object {
        // Reverse of toRTRMessageCategory, bound by the same name-match rule.
        fun fromRTRMessageCategory(category: RTRMessageCategory) = MessageCategory.valueOf(category.name)
    }
}
