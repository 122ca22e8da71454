/*
 * Gson type adapter that writes an RTRServiceProfile as its value string, such as "Synchro", and
 * reads such a string back into the matching constant.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

internal class RTRServiceProfileJsonTransformer : TypeAdapter<RTRServiceProfile>() {
    override fun write(writer: JsonWriter?, value: RTRServiceProfile?) {
        writer?.value(value?.value)
    }

    override fun read(reader: JsonReader?): RTRServiceProfile? {
        reader ?: return null
        // A string that matches no constant makes first throw NoSuchElementException.
        return reader.nextString()?.let { foundValue ->
            return@let RTRServiceProfile.values().first { it.value == foundValue }
        }
    }
}
