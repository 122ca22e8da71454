/*
 * Gson adapter for RTRForceEntryMode that writes its value, e.g. CHECKREADER as "CheckReader", and
 * reads the constant whose value equals the string.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRForceEntryModeJsonTransformer : TypeAdapter<RTRForceEntryMode>() {

    override fun write(out: JsonWriter?, value: RTRForceEntryMode?) {
        out?.value(value?.value)
    }

    /**
     * Unknown text throws.
     */
    override fun read(reader: JsonReader?): RTRForceEntryMode? =
        reader?.nextString()?.let { text -> RTRForceEntryMode.values().first { it.value == text } }
}
