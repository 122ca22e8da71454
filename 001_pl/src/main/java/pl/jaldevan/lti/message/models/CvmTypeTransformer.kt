/*
 * Converts CvmType to and from its numeric text for Simple XML. Text that does not parse or
 * matches no entry, such as "9" or "abc", reads as UNKNOWN instead of failing.
 */
package pl.jaldevan.lti.message.models

import org.simpleframework.xml.transform.Transform

class CvmTypeTransformer : Transform<CvmType> {
    override fun read(value: String): CvmType {
        return CvmType.entries
            .firstOrNull { it.value == value.toShortOrNull() }
            ?: CvmType.UNKNOWN
    }

    override fun write(value: CvmType): String {
        return value.value.toString()
    }
}
