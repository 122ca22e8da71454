/*
 * Gson adapter that writes an RTRCharacterHeight as its text value and reads it back by exact,
 * case-sensitive match.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRCharacterHeightJsonTransformer : TypeAdapter<RTRCharacterHeight>() {
    override fun write(out: JsonWriter?, value: RTRCharacterHeight?) {
        out?.value(value?.value)
    }

    override fun read(reader: JsonReader?): RTRCharacterHeight? {
        val value = reader?.nextString() ?: return null
        // An unmatched string such as "TripleHeight" makes first throw NoSuchElementException.
        return RTRCharacterHeight.values().first { it.value == value }
    }
}
