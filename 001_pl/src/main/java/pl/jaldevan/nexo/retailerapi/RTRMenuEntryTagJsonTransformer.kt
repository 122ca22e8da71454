/*
 * Gson adapter that maps RTRMenuEntryTag to and from its wire string instead of the constant name.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRMenuEntryTagJsonTransformer: TypeAdapter<RTRMenuEntryTag>() {

    override fun write(out: JsonWriter?, value: RTRMenuEntryTag?) {
        out?.value(value?.value)
    }

    override fun read(reader: JsonReader?): RTRMenuEntryTag? {
        // first throws NoSuchElementException on unmatched text: "SubMenu" gives SUBMENU, but
        // "SUBMENU" fails.
        return reader?.nextString()?.let { value ->
            RTRMenuEntryTag.values().first { it.value == value }
        }
    }
}
