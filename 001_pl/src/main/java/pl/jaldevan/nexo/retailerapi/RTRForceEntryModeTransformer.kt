/*
 * Converts RTRForceEntryMode to XML text by its value and back, returning null when no constant
 * matches.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRForceEntryModeTransformer : Transform<RTRForceEntryMode> {

    override fun write(value: RTRForceEntryMode?): String = value?.value ?: value?.name ?: ""

    override fun read(value: String?): RTRForceEntryMode? =
        RTRForceEntryMode.values().firstOrNull { it.value == value }
}
