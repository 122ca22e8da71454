/*
 * Maps between a raw retailer message and BypassRetailerMessage by moving its payload across
 * unchanged, so it round-trips through the Converter interface without being parsed.
 */
package pl.jaldevan.retailer.converter

import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.BypassRetailerMessage
import pl.jaldevan.retailer.message.RetailerRawMessageType

internal class BypassRetailerMessageConverter : Converter<BypassRetailerMessage, RetailerRawMessageType.Raw> {
    override val domainType = BypassRetailerMessage::class

    override val rawType = RetailerRawMessageType.Raw::class

    override fun convertRaw(from: RetailerRawMessageType.Raw): BypassRetailerMessage {
        // The raw data field is the only constructor argument passed to the domain message.
        return BypassRetailerMessage(from.data)
    }

    override fun convertDomain(from: BypassRetailerMessage): RetailerRawMessageType.Raw {
        return RetailerRawMessageType.Raw(from.unknownRawMessage)
    }

}
