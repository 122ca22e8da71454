package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Gson adapter that maps the terminal environment to and from its wire text.
 */
class RTRTerminalEnvironmentJsonTransformer: TypeAdapter<RTRTerminalEnvironment?>() {
    override fun write(out: JsonWriter?, value: RTRTerminalEnvironment?) {
        // Writes the wire text, for example "SemiAttended" for SEMIATTENDED.
        out?.value(value?.value)
    }

    override fun read(`in`: JsonReader?): RTRTerminalEnvironment? {
        val str = `in`?.nextString()
        // An unmatched string makes first throw rather than return null.
        return str?.let { RTRTerminalEnvironment.values().first { it.value == str } }
    }
}
