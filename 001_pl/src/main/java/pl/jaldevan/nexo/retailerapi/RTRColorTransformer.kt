/*
 * Converts RTRColor to and from XML text for Simple XML, keyed on its value string.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRColorTransformer: Transform<RTRColor> {
    override fun write(value: RTRColor?): String {
        return value?.value ?: value?.name ?: ""
    }

    override fun read(value: String?): RTRColor? {
        // Text that matches no value reads back as null.
        return RTRColor.values().firstOrNull {
            it.value == value
        }
    }
}
