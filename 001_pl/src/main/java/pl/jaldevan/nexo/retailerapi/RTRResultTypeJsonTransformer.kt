package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRResultTypeJsonTransformer : TypeAdapter<RTRResultType>() {

    override fun write(out: JsonWriter?, value: RTRResultType?) {
        out?.value(value?.value)
    }

    /**
     * Unknown text throws NoSuchElementException, and a null value is written as JSON null.
     */
    override fun read(reader: JsonReader?): RTRResultType? =
        reader?.nextString()?.let { text -> RTRResultType.values().first { it.value == text } }
}
