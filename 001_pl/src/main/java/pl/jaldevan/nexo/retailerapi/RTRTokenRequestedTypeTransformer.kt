/*
 * Simple XML transform that maps the requested token type to and from its wire text.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRTokenRequestedTypeTransformer: Transform<RTRTokenRequestedType> {
    /**
     * Writes an empty string for a null value.
     */
    override fun write(value: RTRTokenRequestedType?) = value?.value ?: value?.name ?: ""
    /**
     * Unmatched or null text gives null.
     */
    override fun read(value: String?) = RTRTokenRequestedType.values().firstOrNull { it.value == value }
}
