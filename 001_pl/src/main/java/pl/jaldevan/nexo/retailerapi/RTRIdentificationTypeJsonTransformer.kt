package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRIdentificationTypeJsonTransformer : TypeAdapter<RTRIdentificationType>() {

    override fun write(out: JsonWriter?, value: RTRIdentificationType?) {
        out?.value(value?.value)
    }

    /**
     * Unknown text throws NoSuchElementException, and a null value is written as JSON null.
     */
    override fun read(reader: JsonReader?): RTRIdentificationType? =
        reader?.nextString()?.let { text -> RTRIdentificationType.values().first { it.value == text } }
}
