/*
 * Maps DisplayType to and from its text for Simple XML. Matching is case-sensitive, so
 * "cardholder" throws IllegalArgumentException rather than resolving to CARDHOLDER.
 */
package pl.jaldevan.lti.message.models

import org.simpleframework.xml.transform.Transform

class DisplayTypeTransformer : Transform<DisplayType> {
    override fun read(value: String): DisplayType {
        return DisplayType.entries.find { it.value == value } ?: throw IllegalArgumentException("Unknown DisplayType: $value")
    }

    override fun write(value: DisplayType): String {
        return value.value
    }
}
