/*
 * Simple XML transform that maps RTRReconciliationType to its wire string; a null type is written
 * as an empty string.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRReconciliationTypeTransformer : Transform<RTRReconciliationType?> {
    override fun write(value: RTRReconciliationType?): String {
        return value?.value ?: value?.name ?: ""
    }

    override fun read(value: String?): RTRReconciliationType? {
        // Unknown or null text yields null rather than an error.
        return RTRReconciliationType.values().firstOrNull { it.value == value }
    }

}
