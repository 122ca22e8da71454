/*
 * Creates message processors, building the two converters from the contract of the configured
 * RetailerProtocol. Each call returns a new instance.
 */
package pl.jaldevan.client.sdk.communication.processor.factory

import pl.jaldevan.client.sdk.communication.processor.AnalyzeDomainMessage
import pl.jaldevan.client.sdk.communication.processor.DomainToRaw
import pl.jaldevan.client.sdk.communication.processor.RawToDomain
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.RetailerProtocol
import pl.jaldevan.util.domain.Interceptor

internal class MessageProcessorFactory(
    private val protocol: RetailerProtocol
) {

    /**
     * Only wraps the given interceptor and does not use the protocol.
     */
    fun createAnalyzer(
        interceptor: Interceptor<DomainMessage>
    ): AnalyzeDomainMessage = AnalyzeDomainMessage(
        interceptor
    )

    /**
     * Pairs the contract's rawToDomainConverter with its rawWriter; createRawToDomain reuses the
     * same converter, so it serves both directions.
     */
    fun createDomainToRaw(): DomainToRaw = DomainToRaw(
        protocol.contract.rawToDomainConverter,
        protocol.contract.rawWriter
    )

    fun createRawToDomain(): RawToDomain = RawToDomain(
        protocol.contract.rawReader,
        protocol.contract.rawToDomainConverter
    )
}
