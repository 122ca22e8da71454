/*
 * Gson adapter that serializes RTRErrorConditionType as its value string and deserializes by
 * case-sensitive match, so "busy" would not find BUSY.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRErrorConditionTypeJsonTransformer : TypeAdapter<RTRErrorConditionType>() {

    override fun write(out: JsonWriter?, value: RTRErrorConditionType?) {
        out?.value(value?.value)
    }

    /**
     * No match throws NoSuchElementException.
     */
    override fun read(reader: JsonReader?): RTRErrorConditionType? =
        reader?.nextString()?.let { text -> RTRErrorConditionType.values().first { it.value == text } }
}
