/*
 * Gson adapter that maps RTRLoyaltyUnit to and from its wire string rather than the constant name.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRLoyaltyUnitJsonTransformer: TypeAdapter<RTRLoyaltyUnit>() {

    override fun write(out: JsonWriter?, value: RTRLoyaltyUnit?) {
        out?.value(value?.value)
    }

    override fun read(reader: JsonReader?): RTRLoyaltyUnit? {
        // first throws NoSuchElementException on unmatched text: "Monetary" gives MONETARY, but
        // "MONETARY" fails.
        return reader?.nextString()?.let { value ->
            RTRLoyaltyUnit.values().first { it.value == value }
        }
    }
}
