/*
 * Simple XML transform for RTREntryMode using its value text; null writes an empty string, unknown
 * text reads as null.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTREntryModeTransformer : Transform<RTREntryMode> {

    override fun write(value: RTREntryMode?): String = value?.value ?: value?.name ?: ""

    override fun read(value: String?): RTREntryMode? =
        RTREntryMode.values().firstOrNull { it.value == value }
}
