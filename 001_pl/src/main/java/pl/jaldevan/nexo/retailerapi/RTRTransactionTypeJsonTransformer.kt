package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRTransactionTypeJsonTransformer : TypeAdapter<RTRTransactionType>() {

    override fun write(out: JsonWriter?, value: RTRTransactionType?) {
        out?.value(value?.value)
    }

    /**
     * Unknown text throws NoSuchElementException, and a null value is written as JSON null.
     */
    override fun read(reader: JsonReader?): RTRTransactionType? =
        reader?.nextString()?.let { text -> RTRTransactionType.values().first { it.value == text } }
}
