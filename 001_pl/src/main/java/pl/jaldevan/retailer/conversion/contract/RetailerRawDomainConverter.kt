/*
 * Narrows the generic RawDomainConverter to retailer types: convertDomain turns a RetailerMessage
 * into its raw form, and convertRaw maps a raw message back.
 */
package pl.jaldevan.retailer.conversion.contract

import pl.jaldevan.protocol.converter.RawDomainConverter
import pl.jaldevan.retailer.RetailerMessage
import pl.jaldevan.retailer.message.RetailerRawMessageType

interface RetailerRawDomainConverter : RawDomainConverter<RetailerRawMessageType, RetailerMessage> {
    override fun convertDomain(from: RetailerMessage): RetailerRawMessageType

    override fun convertRaw(from: RetailerRawMessageType): RetailerMessage
}
