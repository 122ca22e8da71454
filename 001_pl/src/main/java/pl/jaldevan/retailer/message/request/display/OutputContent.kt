package pl.jaldevan.retailer.message.request.display

import pl.jaldevan.nexo.retailerapi.RTRMenuEntry
import pl.jaldevan.nexo.retailerapi.RTROutputContent
import pl.jaldevan.nexo.retailerapi.RTROutputFormat
import pl.jaldevan.nexo.retailerapi.RTROutputText

/**
 * Simplified version of [RTROutputContent], that is easier to operate in business logic.
 * [RTROutputContent] must be formed with text and four flags, it also requires the text is wrapped in [RTROutputText].
 * That makes RTROutputContent a little complex.
 * @property text Optional text to be displayed to customer.
 * @property menuEntry Optional menu entries to be displayed to customer.
 */
data class OutputContent(
    val text: List<String>?,
    val menuEntry: List<MenuEntry>?,
) {

    /**
     * Always sets the TEXT format. A null text list stays null here rather than becoming an empty
     * list.
     */
    fun toRTROutputContent(): RTROutputContent {
        return RTROutputContent(
            outputFormat = RTROutputFormat.TEXT,
            outputText = text?.map {
                RTROutputText(it)
            },
            menuEntry = menuEntry?.map { it.toRTRMenuEntry() },
        )
    }

    companion object {

        /**
         * Null outputText or menuEntry stays null. Each text element is unwrapped from its
         * RTROutputText.
         */
        fun fromRTROutputContent(output: RTROutputContent) = OutputContent(
            text = output.outputText?.map { it.text },
            menuEntry = output.menuEntry?.map { MenuEntry.fromRTRMenuEntry(it) },
        )

        /**
         * Same mapping as the instance method, for callers that hold the value as an argument.
         */
        fun toRTROutputContent(output: OutputContent): RTROutputContent {
            return RTROutputContent(
                outputFormat = RTROutputFormat.TEXT,
                outputText = output.text?.map {
                    RTROutputText(it)
                },
                menuEntry = output.menuEntry?.map { it.toRTRMenuEntry() },
            )
        }
    }
}
