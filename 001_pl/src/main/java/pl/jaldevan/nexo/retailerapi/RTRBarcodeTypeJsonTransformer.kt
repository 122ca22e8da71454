/*
 * Gson adapter that writes and reads the barcode wire text.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRBarcodeTypeJsonTransformer : TypeAdapter<RTRBarcodeType>() {
    override fun write(out: JsonWriter?, value: RTRBarcodeType?) {
        out?.value(value?.value)
    }

    /**
     * Unlike the XML transformer, unknown text makes first throw NoSuchElementException instead of
     * yielding null.
     */
    override fun read(reader: JsonReader?): RTRBarcodeType? =
        reader?.nextString()?.let { text -> RTRBarcodeType.values().first { it.value == text } }
}
