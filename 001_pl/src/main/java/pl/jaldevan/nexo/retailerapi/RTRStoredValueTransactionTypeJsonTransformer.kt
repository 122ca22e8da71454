/*
 * Gson adapter that maps the transaction type to and from its wire text.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRStoredValueTransactionTypeJsonTransformer: TypeAdapter<RTRStoredValueTransactionType?>() {
    override fun write(out: JsonWriter?, value: RTRStoredValueTransactionType?) {
        // Writes the enum's wire text; a null value is written as JSON null.
        out?.value(value?.value)
    }

    override fun read(`in`: JsonReader?): RTRStoredValueTransactionType? {
        val str = `in`?.nextString()
        // Uses first, so a string matching no constant throws instead of returning null.
        return str?.let { RTRStoredValueTransactionType.values().first { it.value == str } }
    }
}
