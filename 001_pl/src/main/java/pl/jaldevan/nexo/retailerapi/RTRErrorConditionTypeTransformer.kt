/*
 * Converts RTRErrorConditionType for XML through its value string.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRErrorConditionTypeTransformer : Transform<RTRErrorConditionType> {

    override fun write(value: RTRErrorConditionType?): String = value?.value ?: value?.name ?: ""

    /**
     * Text with no matching value, or null, returns null instead of failing.
     */
    override fun read(value: String?): RTRErrorConditionType? =
        RTRErrorConditionType.values().firstOrNull { it.value == value }
}
