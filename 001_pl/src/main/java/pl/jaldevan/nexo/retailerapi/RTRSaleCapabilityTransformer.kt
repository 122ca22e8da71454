/*
 * Simple XML transform between a capability and its message text.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRSaleCapabilityTransformer : Transform<RTRSaleCapability?> {
  override fun write(value: RTRSaleCapability?): String {
    // For a null capability both fallbacks are null, giving an empty string.
    return value?.value ?: value?.name ?: ""
  }

  override fun read(value: String?): RTRSaleCapability? {
    // Unknown or null text returns null instead of throwing.
    return RTRSaleCapability.values().firstOrNull { it.value == value }
  }
}
