/*
 * XML transform for RTRGlobalStatus via its value; null writes an empty string and unmatched text
 * reads as null.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRGlobalStatusTransformer : Transform<RTRGlobalStatus> {

    override fun write(value: RTRGlobalStatus?): String = value?.value ?: value?.name ?: ""

    override fun read(value: String?): RTRGlobalStatus? = RTRGlobalStatus.values().firstOrNull { it.value == value }
}
