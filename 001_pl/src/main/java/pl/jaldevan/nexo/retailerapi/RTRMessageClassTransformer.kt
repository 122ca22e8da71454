/*
 * Simple XML transform turning RTRMessageClass into its value string and back.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRMessageClassTransformer : Transform<RTRMessageClass> {
    override fun write(value: RTRMessageClass?) = value?.value ?: value?.name ?: ""
    /**
     * Strings that match no constant read as null rather than throwing.
     */
    override fun read(value: String?) = RTRMessageClass.values().firstOrNull { it.value == value }
}
