/*
 * Gson adapter that converts RTRPrinterStatus to its wire string and back.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRPrinterStatusJsonTransformer: TypeAdapter<RTRPrinterStatus?>() {
    override fun write(out: JsonWriter?, value: RTRPrinterStatus?) {
        out?.value(value?.value)
    }

    /**
     * A null reader yields null, and a string that matches no constant's value makes first throw
     * NoSuchElementException.
     */
    override fun read(reader: JsonReader?): RTRPrinterStatus? =
        reader?.nextString()?.let { s ->
            RTRPrinterStatus.values().first { it.value == s }
        }
}
