package pl.jaldevan.nexo.retailerapi

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RTRSaleCapabilityJsonTransformer : TypeAdapter<RTRSaleCapability>() {
  override fun write(
    out: JsonWriter?,
    value: RTRSaleCapability?,
  ) {
    out?.value(value?.value)
  }

  override fun read(reader: JsonReader?): RTRSaleCapability? {
    // first throws when no constant matches, so unknown text fails the read; a null reader yields
    // null.
    return reader?.nextString()?.let { value -> RTRSaleCapability.values().first { it.value == value } }
  }
}
