/*
 * Converts LanguageType for Simple XML. read ignores case, so "EN" and "en" both give EN, while
 * write always emits the lowercase code. Unknown codes throw IllegalArgumentException.
 */
package pl.jaldevan.lti.message.models

import org.simpleframework.xml.transform.Transform

class LanguageTypeTransformer : Transform<LanguageType> {
    override fun read(value: String): LanguageType {
        return LanguageType.entries.find { it.value.equals(other = value, ignoreCase = true) }
            ?: throw IllegalArgumentException("Unknown LanguageType: $value")
    }

    override fun write(value: LanguageType): String {
        return value.value
    }
}
