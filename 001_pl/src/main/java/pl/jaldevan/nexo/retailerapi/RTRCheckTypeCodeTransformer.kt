/*
 * Simple XML transform that converts RTRCheckTypeCode to and from its attribute text.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRCheckTypeCodeTransformer : Transform<RTRCheckTypeCode> {
    override fun write(value: RTRCheckTypeCode?): String {
        // A null value is written as an empty string.
        return value?.value
                ?: value?.name ?: ""
    }

    override fun read(value: String?): RTRCheckTypeCode? {
        // Unknown or null text yields null.
        return RTRCheckTypeCode.values().firstOrNull { it.value == value }
    }
}
