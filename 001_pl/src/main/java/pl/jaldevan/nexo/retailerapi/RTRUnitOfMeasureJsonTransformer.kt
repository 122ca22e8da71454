package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRUnitOfMeasureJsonTransformer : TypeAdapter<RTRUnitOfMeasure>() {

    override fun write(out: JsonWriter?, value: RTRUnitOfMeasure?) {
        out?.value(value?.value)
    }

    /**
     * Unknown text throws NoSuchElementException, and a null value is written as JSON null.
     */
    override fun read(reader: JsonReader?): RTRUnitOfMeasure? =
        reader?.nextString()?.let { text -> RTRUnitOfMeasure.values().first { it.value == text } }
}
