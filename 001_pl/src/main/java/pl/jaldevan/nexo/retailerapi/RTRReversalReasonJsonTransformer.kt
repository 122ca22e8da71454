package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRReversalReasonJsonTransformer : TypeAdapter<RTRReversalReason>() {

    override fun write(out: JsonWriter?, value: RTRReversalReason?) {
        out?.value(value?.value)
    }

    /**
     * Unknown text throws NoSuchElementException, and a null value is written as JSON null.
     */
    override fun read(reader: JsonReader?): RTRReversalReason? =
        reader?.nextString()?.let { text -> RTRReversalReason.values().first { it.value == text } }
}
