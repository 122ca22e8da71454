package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRIdentificationSupportJsonTransformer : TypeAdapter<RTRIdentificationSupport>() {

    override fun write(out: JsonWriter?, value: RTRIdentificationSupport?) {
        out?.value(value?.value)
    }

    /**
     * Unknown text throws NoSuchElementException, and a null value is written as JSON null.
     */
    override fun read(reader: JsonReader?): RTRIdentificationSupport? =
        reader?.nextString()?.let { text -> RTRIdentificationSupport.values().first { it.value == text } }
}
