/*
 * Converts RTRLoyaltyHandling to and from JSON by its text value rather than the constant name.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRLoyaltyHandlingJsonTransformer : TypeAdapter<RTRLoyaltyHandling>() {

    override fun write(out: JsonWriter?, value: RTRLoyaltyHandling?) {
        out?.value(value?.value)
    }

    override fun read(`in`: JsonReader?): RTRLoyaltyHandling? {
        // Text that matches no mode makes first throw NoSuchElementException.
        return `in`?.nextString()?.let { value ->
            return RTRLoyaltyHandling.values().first { it.value == value }
        }
    }

}
