/*
 * Converts RTRAuthenticationMethod to and from the JSON string held in its value, as a Gson
 * TypeAdapter.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.io.IOException

class RTRAuthenticationMethodJsonTransformer : TypeAdapter<RTRAuthenticationMethod>() {

    @Throws(IOException::class)
    override fun write(out: JsonWriter?, value: RTRAuthenticationMethod?) {
        // A null method reaches JsonWriter.value(null), which Gson writes as a JSON null.
        out?.value(value?.value)
    }

    @Throws(IOException::class)
    override fun read(json: JsonReader?): RTRAuthenticationMethod? {
        // Matching is exact and case-sensitive, so OnlinePIN matches no constant and first throws
        // NoSuchElementException.
        return json?.nextString()?.let { name ->
            RTRAuthenticationMethod.values().first { value ->
                value.value == name
            }
        }
    }
}
