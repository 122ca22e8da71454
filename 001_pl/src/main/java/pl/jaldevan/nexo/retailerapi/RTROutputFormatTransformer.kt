/*
 * Simple XML transform that converts an output format to and from its value string.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTROutputFormatTransformer : Transform<RTROutputFormat?> {
    override fun write(value: RTROutputFormat?): String? {
        return value?.value ?: value?.name ?: ""
    }

    override fun read(value: String?): RTROutputFormat? {
        // An unmatched string gives null rather than an exception.
        return RTROutputFormat.values().find {
            it.value == value
        }
    }

}
