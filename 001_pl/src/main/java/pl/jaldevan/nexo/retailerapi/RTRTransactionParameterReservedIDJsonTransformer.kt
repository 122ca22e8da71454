package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Gson adapter that maps a reserved ID to and from its string value.
 */
class RTRTransactionParameterReservedIDJsonTransformer : TypeAdapter<RTRTransactionParameterReservedID>() {

    override fun write(out: JsonWriter?, value: RTRTransactionParameterReservedID?) {
        out?.value(value?.value)
    }

    override fun read(reader: JsonReader?): RTRTransactionParameterReservedID? {
        // A null reader yields null without consuming input.
        val key = reader?.nextString() ?: return null

        // first throws NoSuchElementException for an unknown string, unlike the XML transform,
        // which returns null.
        return RTRTransactionParameterReservedID.values().first { it.value == key }
    }
}
