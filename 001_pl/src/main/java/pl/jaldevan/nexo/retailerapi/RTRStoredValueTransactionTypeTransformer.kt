/*
 * Simple XML transform that maps the transaction type to and from its wire text.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRStoredValueTransactionTypeTransformer: Transform<RTRStoredValueTransactionType> {
    /**
     * A null value is written as an empty string.
     */
    override fun write(value: RTRStoredValueTransactionType?) = value?.value ?: value?.name ?: ""

    /**
     * Text matching no constant gives null.
     */
    override fun read(value: String?) = RTRStoredValueTransactionType.values().firstOrNull { it.value == value }
}
