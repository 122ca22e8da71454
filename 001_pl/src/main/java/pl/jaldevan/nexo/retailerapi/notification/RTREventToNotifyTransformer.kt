/*
 * Simple XML transform between RTREventToNotify and its wire string.
 */
package pl.jaldevan.nexo.retailerapi.notification

import org.simpleframework.xml.transform.Transform

class RTREventToNotifyTransformer : Transform<RTREventToNotify> {
    override fun read(value: String?): RTREventToNotify? {
        // Null or unrecognised text reads back as null.
        return RTREventToNotify.values().firstOrNull { it.value == value }
    }

    /**
     * A null enum writes an empty string.
     */
    override fun write(value: RTREventToNotify?): String = value?.value ?: value?.name ?: ""
}
