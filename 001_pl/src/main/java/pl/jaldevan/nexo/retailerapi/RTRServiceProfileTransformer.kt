/*
 * Simple XML Transform that maps an RTRServiceProfile to its value string and back; null writes as
 * an empty string, and unmatched text reads as null.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

internal class RTRServiceProfileTransformer : Transform<RTRServiceProfile> {
    override fun write(value: RTRServiceProfile?): String {
        return value?.value ?: value?.name ?: ""
    }

    override fun read(value: String?): RTRServiceProfile? {
        return RTRServiceProfile.values().firstOrNull { it.value == value }
    }
}
