/*
 * Simple XML transform mapping the enum to and from its code; unmatched or null text reads as
 * null, and null writes as an empty string.
 */
package pl.jaldevan.nexo.retailerapi.carrefour

import org.simpleframework.xml.transform.Transform

class CRFCardIdentificationTransformer : Transform<CRFCardIdentification> {

    override fun read(value: String?): CRFCardIdentification? = CRFCardIdentification.values().firstOrNull { it.value == value }

    override fun write(value: CRFCardIdentification?): String = value?.value ?: value?.name ?: ""
}
