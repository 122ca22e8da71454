/*
 * Simple XML transform that converts a stored value account type to and from its wire text.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRStoredValueAccountTypeTransformer : Transform<RTRStoredValueAccountType> {
    override fun write(value: RTRStoredValueAccountType?): String = value?.value ?: value?.name ?: ""

    /**
     * Null or unmatched text reads as null instead of throwing, unlike the JSON adapter.
     */
    override fun read(value: String?): RTRStoredValueAccountType? = RTRStoredValueAccountType.values().firstOrNull { it.value == value }
}
