/*
 * Maps each local entry mode to the retailer API's entry mode of the same name, and back, one
 * constant for one constant. Both directions use when expressions with a branch per constant.
 * Adding a constant to this enum therefore stops compilation until toRTREntryMode gets a branch
 * for it.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTREntryMode

enum class RetailerEntryMode {
    RFID,
    KEYED,
    MANUAL,
    FILE,
    SCANNED,
    MAGSTRIPE,
    ICC,
    SYNCHRONOUSICC,
    TAPPED,
    CONTACTLESS,
    MOBILE;

    fun toRTREntryMode(): RTREntryMode {
        return when(this) {
            RFID -> RTREntryMode.RFID
            KEYED -> RTREntryMode.KEYED
            MANUAL -> RTREntryMode.MANUAL
            FILE -> RTREntryMode.FILE
            SCANNED -> RTREntryMode.SCANNED
            MAGSTRIPE -> RTREntryMode.MAGSTRIPE
            ICC -> RTREntryMode.ICC
            SYNCHRONOUSICC -> RTREntryMode.SYNCHRONOUSICC
            TAPPED -> RTREntryMode.TAPPED
            CONTACTLESS -> RTREntryMode.CONTACTLESS
            MOBILE -> RTREntryMode.MOBILE
        }
    }

    companion object {
        fun fromRTREntryMode(from: RTREntryMode): RetailerEntryMode {
            // The mapping is one-to-one, so fromRTREntryMode(x.toRTREntryMode()) returns x for all
            // eleven constants.
            return when(from) {
                RTREntryMode.RFID -> RFID
                RTREntryMode.KEYED -> KEYED
                RTREntryMode.MANUAL -> MANUAL
                RTREntryMode.FILE -> FILE
                RTREntryMode.SCANNED -> SCANNED
                RTREntryMode.MAGSTRIPE -> MAGSTRIPE
                RTREntryMode.ICC -> ICC
                RTREntryMode.SYNCHRONOUSICC -> SYNCHRONOUSICC
                RTREntryMode.TAPPED -> TAPPED
                RTREntryMode.CONTACTLESS -> CONTACTLESS
                RTREntryMode.MOBILE -> MOBILE
            }
        }
    }
}
