/*
 * Gson adapter for RTRGlobalStatus that writes the value string and reads by matching it, so
 * "Maintenance" yields MAINTENANCE.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRGlobalStatusJsonTransformer : TypeAdapter<RTRGlobalStatus>() {

    override fun write(out: JsonWriter?, value: RTRGlobalStatus?) {
        out?.value(value?.value)
    }

    /**
     * Any other text throws NoSuchElementException from first.
     */
    override fun read(reader: JsonReader?): RTRGlobalStatus? =
        reader?.nextString()?.let { text -> RTRGlobalStatus.values().first { it.value == text } }
}
