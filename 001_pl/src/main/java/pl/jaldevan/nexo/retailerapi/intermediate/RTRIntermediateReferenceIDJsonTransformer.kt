/*
 * A Gson adapter that writes RTRIntermediateReferenceID as its numeric string, so PinRequired
 * becomes "2".
 */
package pl.jaldevan.nexo.retailerapi.intermediate

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRIntermediateReferenceIDJsonTransformer : TypeAdapter<RTRIntermediateReferenceID>() {
    override fun write(out: JsonWriter?, value: RTRIntermediateReferenceID?) {
        out?.value(value?.value)
    }

    override fun read(inp: JsonReader?): RTRIntermediateReferenceID? {
        // Reading "3" gives BankAuthorization, while "5" throws NoSuchElementException because
        // first finds no match.
        return inp?.nextString()?.let { value -> RTRIntermediateReferenceID.values().first { it.value == value } }
    }

}
