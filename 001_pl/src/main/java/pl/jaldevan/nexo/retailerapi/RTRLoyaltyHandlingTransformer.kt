/*
 * Lets Simple XML read and write RTRLoyaltyHandling by its text value; a null mode writes an empty
 * string.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRLoyaltyHandlingTransformer : Transform<RTRLoyaltyHandling> {

    override fun write(value: RTRLoyaltyHandling?): String {
        return value?.value ?: value?.name ?: ""
    }

    override fun read(value: String?): RTRLoyaltyHandling? {
        // Unknown text gives null here, whereas the JSON adapter throws.
        return RTRLoyaltyHandling.values().firstOrNull { it.value == value }
    }

}
