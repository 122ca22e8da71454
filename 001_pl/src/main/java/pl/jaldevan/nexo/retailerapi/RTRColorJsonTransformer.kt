/*
 * Gson adapter that writes an RTRColor as its value property and reads it back by exact text
 * match.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRColorJsonTransformer : TypeAdapter<RTRColor>() {
    override fun write(out: JsonWriter?, value: RTRColor?) {
        out?.value(value?.value)
    }

    override fun read(reader: JsonReader?): RTRColor? {
        val value = reader?.nextString() ?: return null
        // Text with no matching constant makes first throw NoSuchElementException.
        return RTRColor.values().first { it.value == value }
    }
}
