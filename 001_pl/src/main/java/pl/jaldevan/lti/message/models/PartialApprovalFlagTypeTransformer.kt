/*
 * Converts PartialApprovalFlagType to and from its numeric code as text for Simple XML
 * serialization.
 */
package pl.jaldevan.lti.message.models

import org.simpleframework.xml.transform.Transform

class PartialApprovalFlagTypeTransformer : Transform<PartialApprovalFlagType> {
    override fun read(value: String): PartialApprovalFlagType {
        // Non-numeric input parses to null, matches no entry and throws; "1" yields SUPPORTED.
        return PartialApprovalFlagType.entries.find { it.value == value.toShortOrNull() }
            ?: throw IllegalArgumentException("Unknown PartialApprovalFlagType: $value")
    }

    override fun write(value: PartialApprovalFlagType): String {
        return value.value.toString()
    }
}
