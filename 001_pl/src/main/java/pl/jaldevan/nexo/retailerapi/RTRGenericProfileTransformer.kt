/*
 * Converts RTRGenericProfile to and from XML by value string; null becomes an empty string,
 * unknown text becomes null.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRGenericProfileTransformer : Transform<RTRGenericProfile> {

    override fun write(value: RTRGenericProfile?): String = value?.value ?: value?.name ?: ""

    override fun read(value: String?): RTRGenericProfile? =
        RTRGenericProfile.values().firstOrNull { it.value == value }
}
