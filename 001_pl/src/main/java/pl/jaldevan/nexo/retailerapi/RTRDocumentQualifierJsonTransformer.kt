/*
 * Converts RTRDocumentQualifier to and from its JSON string by matching the enum's value text, not
 * its constant name.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRDocumentQualifierJsonTransformer : TypeAdapter<RTRDocumentQualifier>() {

    override fun write(out: JsonWriter?, value: RTRDocumentQualifier?) {
        out?.value(value?.value)
    }

    /**
     * Unknown text throws NoSuchElementException from first.
     */
    override fun read(reader: JsonReader?): RTRDocumentQualifier? =
        reader?.nextString()?.let { text -> RTRDocumentQualifier.values().first { it.value == text } }
}
