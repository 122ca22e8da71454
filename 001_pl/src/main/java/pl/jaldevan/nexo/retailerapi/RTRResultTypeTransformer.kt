/*
 * Maps RTRResultType to and from its exact wire text for Simple XML; unknown or differently cased
 * text reads as null.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRResultTypeTransformer : Transform<RTRResultType> {

    /**
     * A null result type writes as an empty string.
     */
    override fun write(value: RTRResultType?): String = value?.value ?: value?.name ?: ""

    /**
     * Null or unknown text reads as null.
     */
    override fun read(value: String?): RTRResultType? = RTRResultType.values().firstOrNull { it.value == value }
}
