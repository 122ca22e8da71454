/*
 * Maps RTRReversalReason to and from its exact wire text for Simple XML, so UNABLE2COMPL writes
 * "Unable2Compl", while "unable2compl" reads as null.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRReversalReasonTransformer : Transform<RTRReversalReason> {

    /**
     * A null reason writes as an empty string.
     */
    override fun write(value: RTRReversalReason?): String = value?.value ?: value?.name ?: ""

    /**
     * Null or unknown text reads as null.
     */
    override fun read(value: String?): RTRReversalReason? = RTRReversalReason.values().firstOrNull { it.value == value }
}
