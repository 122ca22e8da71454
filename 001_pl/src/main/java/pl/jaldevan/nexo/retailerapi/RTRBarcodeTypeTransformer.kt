/*
 * Simple XML transform for RTRBarcodeType that uses the mixed-case wire text.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRBarcodeTypeTransformer : Transform<RTRBarcodeType> {
    override fun write(value: RTRBarcodeType?): String {
        return value?.value ?: value?.name.orEmpty()
    }

    /**
     * Needs an exact match, so "CODE128" yields null.
     */
    override fun read(value: String?): RTRBarcodeType? {
        return RTRBarcodeType.values().find { it.value == value }
    }
}
