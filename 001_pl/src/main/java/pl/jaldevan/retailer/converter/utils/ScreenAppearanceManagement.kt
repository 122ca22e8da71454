/*
 * Maps a nullable processing-screen visibility flag to and from a Management object in both
 * directions.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.Management

data class ScreenAppearanceManagement(
    val processingScreenVisibility: Boolean? = null
) {
    /**
     * Returns null rather than an empty Management when the flag is unset.
     */
    fun toManagement() = processingScreenVisibility?.let {
        Management(processingScreenVisibility = it)
    }

    companion object {

        fun fromManagement(management: Management) =
            management.processingScreenVisibility?.let { ScreenAppearanceManagement(processingScreenVisibility = it) }

    }
}
