/*
 * Gson adapter that converts RTRReconciliationType to and from its wire string rather than the
 * enum constant name.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRReconciliationTypeJsonTransformer : TypeAdapter<RTRReconciliationType?>() {
    override fun write(out: JsonWriter?, value: RTRReconciliationType?) {
        out?.value(value?.value)
    }

    override fun read(reader: JsonReader?): RTRReconciliationType? {
        val enumName = reader?.nextString()
        enumName?.let {
            // A string that matches no constant makes first throw NoSuchElementException instead
            // of returning null.
            return (RTRReconciliationType.values().first { value -> value.value == enumName })
        }
        return null
    }
}
