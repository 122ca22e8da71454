package pl.jaldevan.retailer

import pl.jaldevan.protocol.shared.message.BypassMessage
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

/**
 * Wrapper class for custom retailer messages.
 *
 * @property unknownRawMessage Raw message text that isn't mapped to a known retailer message.
 */
class BypassRetailerMessage(
    val unknownRawMessage: String
) : RetailerMessage, BypassMessage
