/*
 * Gson adapter that writes RTRMessageClass as its value string and reads it back; a null value is
 * written as JSON null.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRMessageClassJsonTransformer: TypeAdapter<RTRMessageClass>() {

    override fun write(out: JsonWriter?, value: RTRMessageClass?) {
        out?.value(value?.value)
    }

    override fun read(reader: JsonReader?): RTRMessageClass? {
        val result = reader?.nextString() ?: return null
        // first throws NoSuchElementException when no constant's value equals the string read.
        return RTRMessageClass.values().first { it.value == result }
    }
}
