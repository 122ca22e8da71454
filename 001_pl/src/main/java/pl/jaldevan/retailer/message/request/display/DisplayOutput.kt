/*
 * Holds one display or input instruction for a device and converts it to and from
 * RTRDisplayOutput. Device, qualifier and content go through their own converters, the optional
 * settings pass straight through, and a null menu list stays null in both directions.
 */
package pl.jaldevan.retailer.message.request.display

import pl.jaldevan.nexo.retailerapi.intermediate.RTRDisplayOutput

/**
 * menuEntry has no default value, so every caller must pass it, even if only as null.
 */
data class DisplayOutput(
    val device: Device,
    val infoQualify: InfoQualify,
    val outputContent: OutputContent,
    val responseRequiredFlag: Boolean? = null,
    val minimumDisplayTime: Int? = null,
    val menuEntry: List<MenuEntry>?,
    val outputSignature: String? = null
) {

    fun toRTRDisplayOutput() = RTRDisplayOutput(
        device = device.toRTRDevice(),
        infoQualify = infoQualify.toRTRInfoQuality(),
        outputContent = outputContent.toRTROutputContent(),
        responseRequiredFlag = responseRequiredFlag,
        minimumDisplayTime = minimumDisplayTime,
        menuEntry = menuEntry?.map { it.toRTRMenuEntry() },
        outputSignature = outputSignature
    )

    companion object {
        // Named arguments let the fields appear here in a different order from the constructor.
        fun fromRTRDisplayOutput(display: RTRDisplayOutput) =
            DisplayOutput(
                device = Device.fromRTRDevice(display.device),
                infoQualify = InfoQualify.fromRTRInfoQuality(display.infoQualify),
                menuEntry = display.menuEntry?.map { MenuEntry.fromRTRMenuEntry(it) },
                outputContent = OutputContent.fromRTROutputContent(display.outputContent),
                minimumDisplayTime = display.minimumDisplayTime,
                outputSignature = display.outputSignature,
                responseRequiredFlag = display.responseRequiredFlag
            )
    }

}
