/*
 * Converts between XML text and RTRUnitOfMeasure constants for Simple XML, reading by matching
 * each constant's value and writing that value back.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

/**
 * Transformer to match xml with Unit of Measure enum.
 */
class RTRUnitOfMeasureTransformer : Transform<RTRUnitOfMeasure> {
    override fun read(value: String?): RTRUnitOfMeasure? {
        for (unit in RTRUnitOfMeasure.values()) {
            if (unit.value == value) return unit
        }
        return null
    }

    override fun write(value: RTRUnitOfMeasure?): String {
        // Null input writes an empty string.
        return value?.value ?: value?.name ?: ""
    }
}
