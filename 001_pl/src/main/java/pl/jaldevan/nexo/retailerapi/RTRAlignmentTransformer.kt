/*
 * Simple XML transform that converts an RTRAlignment to and from its value string.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRAlignmentTransformer: Transform<RTRAlignment> {

    override fun write(value: RTRAlignment?): String {
        return value?.value ?: value?.name ?: ""
    }

    override fun read(value: String?): RTRAlignment? {
        // An unknown string yields null instead of throwing.
        return RTRAlignment.values().firstOrNull { it.value == value }
    }
}
