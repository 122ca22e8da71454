/*
 * Simple XML Transform for RTRMenuEntryTag that uses its wire string. A null tag writes an empty
 * string.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRMenuEntryTagTransformer : Transform<RTRMenuEntryTag> {

    override fun write(value: RTRMenuEntryTag?): String {
        return value?.value ?: value?.name ?: ""
    }

    override fun read(value: String?): RTRMenuEntryTag? {
        // Unknown or null text reads as null rather than throwing.
        return RTRMenuEntryTag.values().firstOrNull { it.value == value}
    }

}
