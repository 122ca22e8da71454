/*
 * Simple XML Transform that maps RTRLoyaltyUnit to and from its wire string. A null unit writes an
 * empty string.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRLoyaltyUnitTransformer : Transform<RTRLoyaltyUnit> {

    override fun write(value: RTRLoyaltyUnit?): String {
        return value?.value ?: value?.name ?: ""
    }

    override fun read(value: String?): RTRLoyaltyUnit? {
        // Unmatched or null text yields null rather than an exception.
        return RTRLoyaltyUnit.values().firstOrNull { it.value == value}
    }

}
