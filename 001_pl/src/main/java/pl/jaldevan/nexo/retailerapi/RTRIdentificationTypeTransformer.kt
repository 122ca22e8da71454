/*
 * Maps RTRIdentificationType to its wire text and back for Simple XML.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRIdentificationTypeTransformer : Transform<RTRIdentificationType> {

    /**
     * A null value writes as an empty string, for example ISOTRACK2 writes ISOTrack2.
     */
    override fun write(value: RTRIdentificationType?): String = value?.value ?: value?.name ?: ""

    /**
     * Null or unknown text reads as null.
     */
    override fun read(value: String?): RTRIdentificationType? = RTRIdentificationType.values().firstOrNull { it.value == value }
}
