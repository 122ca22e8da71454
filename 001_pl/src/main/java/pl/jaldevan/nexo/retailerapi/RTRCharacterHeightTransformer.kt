/*
 * Simple XML transform that turns RTRCharacterHeight into text such as "HalfHeight" and back.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRCharacterHeightTransformer : Transform<RTRCharacterHeight> {
    override fun write(value: RTRCharacterHeight?): String {
        // A null value is written as an empty string.
        return value?.value
                ?: value?.name ?: ""
    }

    override fun read(value: String?): RTRCharacterHeight? {
        // Unknown or null text gives null rather than an exception.
        return RTRCharacterHeight.values().firstOrNull { it.value == value }
    }
}
