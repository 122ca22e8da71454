/*
 * Simple XML transform that maps RTRComponentType to its value string and back.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRComponentTypeTransformer: Transform<RTRComponentType> {
    override fun write(value: RTRComponentType?): String {
        // A null type is written as an empty string.
        return value?.value ?: value?.name ?: ""
    }

    override fun read(value: String?): RTRComponentType? {
        // Text that matches no value reads back as null.
        return RTRComponentType.values().firstOrNull {
            it.value == value
        }
    }
}
