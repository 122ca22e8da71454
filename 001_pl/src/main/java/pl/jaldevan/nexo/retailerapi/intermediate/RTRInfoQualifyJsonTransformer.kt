/*
 * A Gson adapter for RTRInfoQualify that writes value strings such as "POIReplication" instead of
 * constant names.
 */
package pl.jaldevan.nexo.retailerapi.intermediate

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRInfoQualifyJsonTransformer : TypeAdapter<RTRInfoQualify>() {
    override fun write(out: JsonWriter?, value: RTRInfoQualify?) {
        out?.value(value?.value)
    }

    override fun read(inp: JsonReader?): RTRInfoQualify? {
        // A string with no matching value makes first throw NoSuchElementException.
        return inp?.nextString()?.let { value -> RTRInfoQualify.values().first { it.value == value } }
    }

}
