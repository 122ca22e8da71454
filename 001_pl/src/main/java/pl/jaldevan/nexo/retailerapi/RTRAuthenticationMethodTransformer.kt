/*
 * Converts RTRAuthenticationMethod to and from its XML text; a null value is written as an empty
 * string.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRAuthenticationMethodTransformer : Transform<RTRAuthenticationMethod> {
    override fun write(value: RTRAuthenticationMethod?): String {
        return value?.value ?: value?.name.orEmpty()
    }

    override fun read(value: String?): RTRAuthenticationMethod? {
        // Needs an exact match; unknown text yields null.
        return RTRAuthenticationMethod.values().find { it.value == value }
    }
}
