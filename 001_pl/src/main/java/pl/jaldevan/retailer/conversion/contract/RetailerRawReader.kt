package pl.jaldevan.retailer.conversion.contract

import pl.jaldevan.protocol.converter.RawReader
import pl.jaldevan.retailer.message.RetailerRawMessageType

/**
 * Reads the Raw text into a Request, a Response, or a Raw kept as it is.
 */
interface RetailerRawReader : RawReader<RetailerRawMessageType.Raw, RetailerRawMessageType> {
    override fun parse(rawType: RetailerRawMessageType.Raw): RetailerRawMessageType
}
