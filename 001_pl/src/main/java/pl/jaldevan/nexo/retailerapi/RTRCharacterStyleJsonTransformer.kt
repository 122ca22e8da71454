/*
 * Gson adapter that writes an RTRCharacterStyle as its value property and reads it back by exact
 * match on that text.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRCharacterStyleJsonTransformer : TypeAdapter<RTRCharacterStyle>() {
    override fun write(out: JsonWriter?, value: RTRCharacterStyle?) {
        out?.value(value?.value)
    }

    override fun read(reader: JsonReader?): RTRCharacterStyle? {
        val value = reader?.nextString() ?: return null
        // Text with no matching constant makes first throw NoSuchElementException.
        return RTRCharacterStyle.values().first { it.value == value }
    }
}
