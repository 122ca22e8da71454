/*
 * Maps RTRPaymentType to its wire text and back for Simple XML.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRPaymentTypeTransformer : Transform<RTRPaymentType> {

    /**
     * A null value writes as an empty string, for example CASHADVANCE writes CashAdvance.
     */
    override fun write(value: RTRPaymentType?): String = value?.value ?: value?.name ?: ""

    /**
     * Null or unknown text reads as null.
     */
    override fun read(value: String?): RTRPaymentType? = RTRPaymentType.values().firstOrNull { it.value == value }
}
