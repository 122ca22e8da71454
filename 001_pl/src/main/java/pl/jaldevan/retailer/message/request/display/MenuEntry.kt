/*
 * Holds a menu entry as plain text lines and converts it to and from RTRMenuEntry.
 */
package pl.jaldevan.retailer.message.request.display

import pl.jaldevan.nexo.retailerapi.RTRMenuEntry
import pl.jaldevan.nexo.retailerapi.RTROutputFormat
import pl.jaldevan.nexo.retailerapi.RTROutputText

data class MenuEntry(
    val text: List<String>? = null
) {

    /**
     * Always sends TEXT format with one RTROutputText per line, and reading back keeps only the
     * texts and ignores the format.
     */
    fun toRTRMenuEntry() = RTRMenuEntry(
        outputFormat = RTROutputFormat.TEXT,
        outputText = text?.map { RTROutputText(text = it) }
    )

    companion object {
        fun fromRTRMenuEntry(entry: RTRMenuEntry) =
            MenuEntry(
                text = entry.outputText?.map { it.text }
            )
    }

}
