/*
 * Simple XML Transform for RTRMessageCategory that uses its wire string. A null category writes an
 * empty string.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRMessageCategoryTransformer : Transform<RTRMessageCategory> {

    override fun write(value: RTRMessageCategory?): String {
        return value?.value ?: value?.name ?: ""
    }

    override fun read(value: String?): RTRMessageCategory? {
        // Unmatched or null text yields null rather than an exception.
        return RTRMessageCategory.values().firstOrNull { it.value == value}
    }

}
