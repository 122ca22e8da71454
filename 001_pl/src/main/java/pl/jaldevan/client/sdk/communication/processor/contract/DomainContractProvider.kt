/*
 * Finds the domain-to-raw converter for a domain message by taking the first contract, in list
 * order, whose converter's domain type the message is an instance of. Subclass instances match
 * too, so when types overlap the earlier contract wins. When nothing matches, or the list is
 * empty, the available contracts are logged and then ContractProviderException is thrown.
 */
package pl.jaldevan.client.sdk.communication.processor.contract

import pl.jaldevan.protocol.converter.ConversionContract
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

class DomainContractProvider(
    private val contracts: List<ConversionContract>
) : ContractProviderUtil() {

    @Throws(ContractProviderException::class)
    private fun throwContractNotFound(message: DomainMessage, additionalInfo: String): Nothing {
        logException(contracts)

        throw ContractProviderException(message = message, additionalInfo = additionalInfo)
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(ContractProviderException::class)
    fun findDomainConversion(message: DomainMessage): Converter<DomainMessage, RawMessage> =
        with(contracts.find { it.rawToDomainConverter.domainType.isInstance(message) }) {
            // The cast is unchecked and so cannot fail here. A null from ?. falls through to the
            // elvis, and the Nothing return type lets the throw stand in for a value.
            this?.rawToDomainConverter as Converter<DomainMessage, RawMessage>? ?: throwContractNotFound(message, "DomainToRaw converter not found")
        }
}
