/*
 * Simple XML transform that converts RTRCharacterStyle to and from its value text.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRCharacterStyleTransformer : Transform<RTRCharacterStyle> {
    override fun write(value: RTRCharacterStyle?): String {
        // A null value is written as an empty string.
        return value?.value
                ?: value?.name ?: ""
    }

    override fun read(value: String?): RTRCharacterStyle? {
        // Unknown or null text yields null.
        return RTRCharacterStyle.values().firstOrNull { it.value == value }
    }
}
