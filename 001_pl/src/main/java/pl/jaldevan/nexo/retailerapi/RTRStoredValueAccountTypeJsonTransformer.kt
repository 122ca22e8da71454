/*
 * Gson adapter that reads and writes a stored value account type as its wire text, such as
 * "GiftCard", rather than its constant name.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRStoredValueAccountTypeJsonTransformer : TypeAdapter<RTRStoredValueAccountType>() {
  override fun write(out: JsonWriter?, value: RTRStoredValueAccountType?) {
    // A null type is written as a JSON null.
    out?.value(value?.value)
  }

  override fun read(reader: JsonReader?): RTRStoredValueAccountType? {
    // Text that matches no type makes first throw NoSuchElementException.
    return reader?.nextString()?.let { v -> RTRStoredValueAccountType.values().first { it.value == v } }
  }
}
