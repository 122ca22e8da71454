/*
 * Gson adapter for RTRGenericProfile: writes value strings such as "Basic" and reads them back by
 * exact comparison with each constant's value.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRGenericProfileJsonTransformer : TypeAdapter<RTRGenericProfile>() {

    override fun write(out: JsonWriter?, value: RTRGenericProfile?) {
        out?.value(value?.value)
    }

    /**
     * Unknown text throws NoSuchElementException.
     */
    override fun read(reader: JsonReader?): RTRGenericProfile? =
        reader?.nextString()?.let { text -> RTRGenericProfile.values().first { it.value == text } }
}
