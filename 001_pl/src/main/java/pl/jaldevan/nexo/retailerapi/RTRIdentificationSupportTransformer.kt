/*
 * Maps RTRIdentificationSupport to its wire text and back for Simple XML.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRIdentificationSupportTransformer : Transform<RTRIdentificationSupport> {

    /**
     * A null value writes as an empty string, for example HYBRIDCARD writes HybridCard.
     */
    override fun write(value: RTRIdentificationSupport?): String = value?.value ?: value?.name ?: ""

    /**
     * Null or unknown text reads as null.
     */
    override fun read(value: String?): RTRIdentificationSupport? = RTRIdentificationSupport.values().firstOrNull { it.value == value }
}
