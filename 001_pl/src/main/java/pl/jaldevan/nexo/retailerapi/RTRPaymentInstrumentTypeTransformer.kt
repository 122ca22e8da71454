/*
 * Converts RTRPaymentInstrumentType to and from XML text for Simple XML, matching on the value
 * string.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRPaymentInstrumentTypeTransformer: Transform<RTRPaymentInstrumentType> {
    override fun write(value: RTRPaymentInstrumentType?): String {
        // A null value writes an empty string.
        return value?.value ?: value?.name ?: ""
    }

    override fun read(value: String?): RTRPaymentInstrumentType? {
        // Unknown text such as "CARD" returns null instead of throwing.
        return value?.let { RTRPaymentInstrumentType.values().firstOrNull { it.value == value }}
    }
}
