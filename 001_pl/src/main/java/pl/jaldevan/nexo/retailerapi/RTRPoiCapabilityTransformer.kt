/*
 * Maps RTRPoiCapability to and from its exact wire text for Simple XML; unlike the Gson adapter,
 * read never throws.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRPoiCapabilityTransformer : Transform<RTRPoiCapability> {

    /**
     * A null capability writes as an empty string.
     */
    override fun write(value: RTRPoiCapability?): String = value?.value ?: value?.name ?: ""

    /**
     * Null or unknown text reads as null.
     */
    override fun read(value: String?): RTRPoiCapability? = RTRPoiCapability.values().firstOrNull { it.value == value }
}
