/*
 * Gson adapter that converts RTRMessageCategory to and from its wire string instead of the
 * constant name.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRMessageCategoryJsonTransformer: TypeAdapter<RTRMessageCategory>() {

    override fun write(out: JsonWriter?, value: RTRMessageCategory?) {
        out?.value(value?.value)
    }

    override fun read(reader: JsonReader?): RTRMessageCategory? {
        // first throws NoSuchElementException on unmatched text: "GetTotals" gives GETTOTALS, but
        // "GETTOTALS" fails.
        return reader?.nextString()?.let { value ->
            RTRMessageCategory.values().first { it.value == value }
        }
    }
}
