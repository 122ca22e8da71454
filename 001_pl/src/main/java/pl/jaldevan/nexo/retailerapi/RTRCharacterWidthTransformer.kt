/*
 * Simple XML transform that maps RTRCharacterWidth to and from its text value.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRCharacterWidthTransformer : Transform<RTRCharacterWidth> {
    override fun write(value: RTRCharacterWidth?): String {
        // A null value is written as an empty string.
        return value?.value
                ?: value?.name ?: ""
    }

    override fun read(value: String?): RTRCharacterWidth? {
        // Unknown or null text yields null.
        return RTRCharacterWidth.values().firstOrNull { it.value == value }
    }
}
