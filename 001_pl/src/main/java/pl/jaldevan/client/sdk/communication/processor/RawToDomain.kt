/*
 * Turns each raw retailer message into a bundle of itself and its domain form, parsing then
 * converting; any other raw type throws, ending the flow.
 */
package pl.jaldevan.client.sdk.communication.processor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import pl.jaldevan.protocol.shared.message.RawMessage
import pl.jaldevan.retailer.conversion.contract.RetailerRawDomainConverter
import pl.jaldevan.retailer.conversion.contract.RetailerRawReader
import pl.jaldevan.retailer.message.RetailerRawMessageType

/**
 * This class reads Raw messages in flow, then converts them to specific Domain messages and bundles
 * each with its raw source.
 */
internal class RawToDomain(
    private val rawRetailerConverter: RetailerRawReader,
    private val domainRetailerConverter: RetailerRawDomainConverter
) : RawToDomainMessageProcessor {

    override fun transformFlow(
        flow: Flow<RawMessage.Raw>
    ): Flow<RawDomainBundle> {
        // Runs lazily, one message at a time, when the returned flow is collected.
        return flow.map { rawMessage ->
            when (rawMessage) {
                is RetailerRawMessageType.Raw -> {
                    val retailerMessage = rawRetailerConverter.parse(rawMessage)
                    // Conversion takes the parsed retailer message, so parsing must happen first.
                    val domainMessage = domainRetailerConverter.convertRaw(retailerMessage)
                    // Keeps the raw source next to its domain version.
                    RawDomainBundle(rawMessage, domainMessage)
                }
                else -> throw IllegalArgumentException("Message $rawMessage could not be handled")
            }
        }
    }
}
