/*
 * Picks the inter-protocol contract that claims a domain message, namely the first in list order
 * whose shouldBeConverted returns true. When no contract claims it, the method logs a warning and
 * the class name of every contract, then returns null.
 */
package pl.jaldevan.client.sdk.communication.processor.contract

import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.util.logger.Logger

class InterProtocolContractProvider(
    conversions: List<InterProtocolConversionContract<out DomainMessage, out DomainMessage>>
) {
    /**
     * The cast only fixes the type arguments so that shouldBeConverted and convert accept any
     * DomainMessage. Because of type erasure it is not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private val conversions =
        conversions as List<InterProtocolConversionContract<DomainMessage, DomainMessage>>

    private fun logInterProtocolConversionNotFound(message: DomainMessage) {
        Logger.w("There is no inter-protocol converter found for $message")
        Logger.d("Available inter-protocol conversions:")

        conversions.forEach { Logger.d("${it::class.java.name}") }
    }

    fun provide(message: DomainMessage): InterProtocolConversionContract<DomainMessage, DomainMessage>? {
        // Logs the available conversions when none matches, then yields null
        return conversions
            .find { it.shouldBeConverted(message) }
            ?: null.also {
                logInterProtocolConversionNotFound(message)
            }
    }
}
