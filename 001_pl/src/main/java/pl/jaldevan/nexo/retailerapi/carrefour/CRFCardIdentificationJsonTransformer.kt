/*
 * Gson adapter that writes the enum as its code string and reads it back by matching that code.
 */
package pl.jaldevan.nexo.retailerapi.carrefour

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class CRFCardIdentificationJsonTransformer : TypeAdapter<CRFCardIdentification>() {

    override fun write(out: JsonWriter?, value: CRFCardIdentification?) {
        out?.value(value?.value)
    }

    override fun read(reader: JsonReader?): CRFCardIdentification? {
        val value = reader?.nextString() ?: return null
        // An unknown code makes first throw NoSuchElementException instead of returning null.
        return CRFCardIdentification.values().first { it.value == value }
    }
}
