/*
 * A Simple XML transform that maps the InfoQualify attribute text to RTRInfoQualify and back.
 */
package pl.jaldevan.nexo.retailerapi.intermediate

import org.simpleframework.xml.transform.Transform

class RTRInfoQualifyTransformer : Transform<RTRInfoQualify> {
    override fun write(value: RTRInfoQualify?): String {
        return value?.value ?: value?.name ?:""
    }

    override fun read(value: String?): RTRInfoQualify? {
        // The match is case-sensitive, so "display" yields null while "Display" yields DISPLAY.
        return RTRInfoQualify.values().firstOrNull { it.value ==value }
    }
}
