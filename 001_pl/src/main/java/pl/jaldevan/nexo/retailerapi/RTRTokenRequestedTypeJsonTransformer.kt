/*
 * Gson adapter that maps the requested token type to and from its wire text.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRTokenRequestedTypeJsonTransformer: TypeAdapter<RTRTokenRequestedType?>() {
    override fun write(out: JsonWriter?, value: RTRTokenRequestedType?) {
        // Writes "Transaction" or "Customer"; a null value is written as JSON null.
        out?.value(value?.value)
    }

    override fun read(`in`: JsonReader?): RTRTokenRequestedType? {
        // Returns null when there is no reader.
        `in`?.let {
            val str: String? = it.nextString()
            if (str != null) {
                // An unmatched string makes first throw.
                return RTRTokenRequestedType.values().first { it.value == str }
            }
        }
        return null
    }
}
