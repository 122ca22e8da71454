/*
 * Gson adapter that maps an output format to and from its value string, such as "BarCode".
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTROutputFormatJsonTransformer : TypeAdapter<RTROutputFormat?>() {
    override fun write(out: JsonWriter?, value: RTROutputFormat?) {
        out?.value(value?.value)
    }

    override fun read(reader: JsonReader?): RTROutputFormat? {
        return reader?.nextString()?.let {
            // Matching is exact and case-sensitive, so an unknown string makes first throw
            // NoSuchElementException.
            RTROutputFormat.values().first { rtr -> rtr.value == it }
        }
    }
}
