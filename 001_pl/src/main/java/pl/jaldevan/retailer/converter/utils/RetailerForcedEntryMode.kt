/*
 * Converts forced entry modes to and from the retailer API through each constant's text value, not
 * its name.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTRForceEntryMode
import pl.jaldevan.nexo.retailerapi.RTRForceEntryModeTransformer

enum class RetailerForcedEntryMode(private val value: kotlin.String) {
    RFID("RFID"),
    KEYED("Keyed"),
    MANUAL("Manual"),
    FILE("File"),
    SCANNED("Scanned"),
    MAGSTRIPE("MagStripe"),
    ICC("ICC"),
    SYNCHRONOUSICC("SynchronousICC"),
    TAPPED("Tapped"),
    CONTACTLESS("Contactless"),
    CHECKREADER("CheckReader");

    fun toRTRForcedEntryMode(): RTRForceEntryMode {
        // If the transformer returns null for the text, the null assertion throws.
        return RTRForceEntryModeTransformer().read(value)!!
    }

    companion object {
        fun fromRTRForcedEntryMode(forcedEntryMode: RTRForceEntryMode): RetailerForcedEntryMode {
            // Finds the constant whose text equals the API value, so "Keyed" gives KEYED. If
            // nothing matches, the assertion throws.
            return entries.firstOrNull { it.value == forcedEntryMode.value }!!
        }
    }
}
