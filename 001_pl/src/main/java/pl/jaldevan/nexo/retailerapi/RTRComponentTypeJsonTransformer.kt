/*
 * Gson adapter that turns RTRComponentType into its value string in JSON and back.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRComponentTypeJsonTransformer: TypeAdapter<RTRComponentType>() {
    override fun write(out: JsonWriter?, value: RTRComponentType?) {
        out?.value(value?.value)
    }

    override fun read(reader: JsonReader?): RTRComponentType? {
        // A null reader gives null, but text that matches no value makes first throw
        // NoSuchElementException.
        val value = reader?.nextString() ?: return null
        return RTRComponentType.values().first {
            it.value == value
        }
    }
}
