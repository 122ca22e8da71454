/*
 * Gson adapter writing RTREntryMode as its value text, e.g. KEYED as "Keyed", and reading it back
 * by exact match.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTREntryModeJsonTransformer : TypeAdapter<RTREntryMode>() {

    override fun write(out: JsonWriter?, value: RTREntryMode?) {
        out?.value(value?.value)
    }

    /**
     * Unmatched text throws NoSuchElementException.
     */
    override fun read(reader: JsonReader?): RTREntryMode? =
        reader?.nextString()?.let { text -> RTREntryMode.values().first { it.value == text } }
}
