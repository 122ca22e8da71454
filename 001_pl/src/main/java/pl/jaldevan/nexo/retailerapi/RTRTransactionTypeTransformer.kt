/*
 * Maps RTRTransactionType to and from its exact wire text for Simple XML, so "CashAdvance" reads
 * as CASHADVANCE, while "CASHADVANCE" reads as null.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRTransactionTypeTransformer : Transform<RTRTransactionType> {

    /**
     * A null type writes as an empty string.
     */
    override fun write(value: RTRTransactionType?): String = value?.value ?: value?.name ?: ""

    /**
     * Null or unknown text reads as null.
     */
    override fun read(value: String?): RTRTransactionType? = RTRTransactionType.values().firstOrNull { it.value == value }
}
