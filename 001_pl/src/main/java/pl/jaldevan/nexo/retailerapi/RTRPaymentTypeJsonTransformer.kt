package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRPaymentTypeJsonTransformer : TypeAdapter<RTRPaymentType>() {

    override fun write(out: JsonWriter?, value: RTRPaymentType?) {
        out?.value(value?.value)
    }

    /**
     * Unknown text throws NoSuchElementException, and a null value is written as JSON null.
     */
    override fun read(reader: JsonReader?): RTRPaymentType? =
        reader?.nextString()?.let { text -> RTRPaymentType.values().first { it.value == text } }
}
