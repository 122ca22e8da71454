/*
 * Maps RTRDocumentQualifier to and from XML text by its value string.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRDocumentQualifierTransformer : Transform<RTRDocumentQualifier> {

    /**
     * Null writes an empty string.
     */
    override fun write(value: RTRDocumentQualifier?): String = value?.value ?: value?.name ?: ""

    /**
     * Unmatched or null text reads as null.
     */
    override fun read(value: String?): RTRDocumentQualifier? =
        RTRDocumentQualifier.values().firstOrNull { it.value == value }
}
