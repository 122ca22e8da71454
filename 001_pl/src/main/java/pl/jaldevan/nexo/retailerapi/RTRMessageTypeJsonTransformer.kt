/*
 * Gson adapter that writes RTRMessageType as its value string and reads it back; a null value is
 * written as JSON null.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRMessageTypeJsonTransformer: TypeAdapter<RTRMessageType>() {

    override fun write(out: JsonWriter?, value: RTRMessageType?) {
        out?.value(value?.value)
    }

    override fun read(reader: JsonReader?): RTRMessageType? {
        val result = reader?.nextString() ?: return null
        // first throws NoSuchElementException when no constant's value equals the string read.
        return RTRMessageType.values().first { it.value == result }
    }
}
