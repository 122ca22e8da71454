/*
 * Gson adapter that writes RTRCustomerOrderReq as its value text, so BOTH becomes "Both".
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRCustomerOrderReqJsonTransformer: TypeAdapter<RTRCustomerOrderReq>() {
    override fun write(out: JsonWriter?, value: RTRCustomerOrderReq?) {
        out?.value(value?.value)
    }

    override fun read(reader: JsonReader?): RTRCustomerOrderReq? {
        // A null reader gives null, but text such as "both" matches nothing, so first throws
        // NoSuchElementException.
        val value = reader?.nextString() ?: return null
        return RTRCustomerOrderReq.values().first {
            it.value == value
        }
    }
}
