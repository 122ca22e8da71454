package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Gson adapter that writes an RTRCheckTypeCode as "Personal" or "Company" and reads those strings
 * back.
 */
class RTRCheckTypeCodeJsonTransformer : TypeAdapter<RTRCheckTypeCode>() {
    override fun write(out: JsonWriter?, value: RTRCheckTypeCode?) {
        out?.value(value?.value)
    }

    override fun read(reader: JsonReader?): RTRCheckTypeCode? {
        val value = reader?.nextString() ?: return null
        // Any other string makes first throw NoSuchElementException.
        return RTRCheckTypeCode.values().first { it.value == value }
    }
}
