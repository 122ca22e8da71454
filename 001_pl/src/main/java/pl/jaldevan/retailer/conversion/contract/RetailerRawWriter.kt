/*
 * Fixes the generic RawWriter to retailer types, so every write returns the Raw subtype.
 */
package pl.jaldevan.retailer.conversion.contract

import pl.jaldevan.protocol.converter.RawWriter
import pl.jaldevan.retailer.message.RetailerRawMessageType

interface RetailerRawWriter : RawWriter<RetailerRawMessageType, RetailerRawMessageType.Raw> {
    override fun write(rawType: RetailerRawMessageType): RetailerRawMessageType.Raw
}
