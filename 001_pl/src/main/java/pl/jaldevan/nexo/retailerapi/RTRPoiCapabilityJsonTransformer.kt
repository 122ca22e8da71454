package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRPoiCapabilityJsonTransformer : TypeAdapter<RTRPoiCapability>() {

    override fun write(out: JsonWriter?, value: RTRPoiCapability?) {
        out?.value(value?.value)
    }

    /**
     * Unknown text throws NoSuchElementException, and a null value is written as JSON null.
     */
    override fun read(reader: JsonReader?): RTRPoiCapability? =
        reader?.nextString()?.let { text -> RTRPoiCapability.values().first { it.value == text } }
}
