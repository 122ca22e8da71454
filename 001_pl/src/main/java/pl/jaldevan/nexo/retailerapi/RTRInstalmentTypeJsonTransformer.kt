package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRInstalmentTypeJsonTransformer : TypeAdapter<RTRInstalmentType>() {

    override fun write(out: JsonWriter?, value: RTRInstalmentType?) {
        out?.value(value?.value)
    }

    /**
     * Unknown text throws NoSuchElementException, and a null value is written as JSON null.
     */
    override fun read(reader: JsonReader?): RTRInstalmentType? =
        reader?.nextString()?.let { text -> RTRInstalmentType.values().first { it.value == text } }
}
