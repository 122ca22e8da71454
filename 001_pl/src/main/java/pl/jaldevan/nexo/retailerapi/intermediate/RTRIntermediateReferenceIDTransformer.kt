/*
 * A Simple XML transform that stores RTRIntermediateReferenceID as its numeric string value.
 */
package pl.jaldevan.nexo.retailerapi.intermediate

import org.simpleframework.xml.transform.Transform

class RTRIntermediateReferenceIDTransformer : Transform<RTRIntermediateReferenceID> {
    override fun write(value: RTRIntermediateReferenceID?): String {
        return value?.value ?: value?.name ?:""
    }

    override fun read(value: String?): RTRIntermediateReferenceID? {
        // Text such as "4" maps to ApplicationSelection, and any text outside "1" to "4" yields
        // null.
        return RTRIntermediateReferenceID.values().firstOrNull { it.value ==value }
    }
}
