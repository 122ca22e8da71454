/*
 * Simple XML transform turning RTRMessageType into its value string and back.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRMessageTypeTransformer : Transform<RTRMessageType> {
    override fun write(value: RTRMessageType?) = value?.value ?: value?.name ?: ""
    /**
     * Strings that match no constant read as null rather than throwing.
     */
    override fun read(value: String?) = RTRMessageType.values().firstOrNull { it.value == value }
}
