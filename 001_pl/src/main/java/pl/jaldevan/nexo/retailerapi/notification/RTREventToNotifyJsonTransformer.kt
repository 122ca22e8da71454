/*
 * Gson adapter that writes and reads an RTREventToNotify as its wire string instead of the enum
 * constant name.
 */
package pl.jaldevan.nexo.retailerapi.notification

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

class RTREventToNotifyJsonTransformer : TypeAdapter<RTREventToNotify?>() {
    @Throws(IOException::class)
    override fun write(out: JsonWriter?, value: RTREventToNotify?) {
        out?.value(value?.value)
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader?): RTREventToNotify? {
        val event = reader?.nextString()

        return event?.let {
            // The first call throws NoSuchElementException when the string matches no entry, so
            // unknown input fails rather than becoming null.
            RTREventToNotify.values().first { type -> type.value == event }
        }
    }
}
