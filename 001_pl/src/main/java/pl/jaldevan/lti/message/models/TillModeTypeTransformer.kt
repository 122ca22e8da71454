/*
 * Converts TillModeType to and from its text value for Simple XML.
 */
package pl.jaldevan.lti.message.models

import org.simpleframework.xml.transform.Transform

class TillModeTypeTransformer : Transform<TillModeType> {
    override fun read(value: String): TillModeType {
        // Matching ignores case, so "vtiapp" reads as VTIAPP, while write always emits "VTIApp".
        return TillModeType.entries.find { it.value.equals(value, ignoreCase = true) }
            ?: throw IllegalArgumentException("Unknown TillModeType: $value")
    }

    override fun write(value: TillModeType): String {
        return value.value
    }
}
