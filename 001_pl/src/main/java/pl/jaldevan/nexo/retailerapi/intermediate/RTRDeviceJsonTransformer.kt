/*
 * A Gson adapter that writes and reads RTRDevice by its value string rather than by the constant
 * name.
 */
package pl.jaldevan.nexo.retailerapi.intermediate

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRDeviceJsonTransformer : TypeAdapter<RTRDevice>() {
    override fun write(out: JsonWriter?, value: RTRDevice?) {
        out?.value(value?.value)
    }

    override fun read(inp: JsonReader?): RTRDevice? {
        // An unknown string such as "Printer" makes first throw NoSuchElementException.
        return inp?.nextString()?.let { value -> RTRDevice.values().first { it.value == value } }
    }

}
