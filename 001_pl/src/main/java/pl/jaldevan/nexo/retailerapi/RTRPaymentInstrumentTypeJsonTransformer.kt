/*
 * Converts RTRPaymentInstrumentType to and from JSON for Gson, using the enum's value string
 * instead of its constant name.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRPaymentInstrumentTypeJsonTransformer: TypeAdapter<RTRPaymentInstrumentType>() {
    override fun write(out: JsonWriter?, value: RTRPaymentInstrumentType?) {
        out?.value(value?.value)
    }

    override fun read(reader: JsonReader?): RTRPaymentInstrumentType? {
        val value = reader?.nextString()
        // first throws when no value matches, so "CARD" fails and only "Card" maps to CARD.
        return value?.let { RTRPaymentInstrumentType.values().first() { it.value == value } }
    }
}
