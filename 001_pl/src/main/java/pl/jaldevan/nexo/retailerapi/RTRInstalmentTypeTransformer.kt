/*
 * Maps RTRInstalmentType to its wire text and back for Simple XML.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRInstalmentTypeTransformer : Transform<RTRInstalmentType> {

    /**
     * A null value writes as an empty string, which read turns back into null.
     */
    override fun write(value: RTRInstalmentType?): String = value?.value ?: value?.name ?: ""

    /**
     * Null or unknown text reads as null.
     */
    override fun read(value: String?): RTRInstalmentType? = RTRInstalmentType.values().firstOrNull { it.value == value }
}
