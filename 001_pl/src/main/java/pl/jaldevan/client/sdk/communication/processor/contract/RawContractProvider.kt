/*
 * Looks up the raw-to-domain converter, the raw reader or the raw writer held by a contract for a
 * given raw message. All three lookups take the first contract, in list order, whose converter's
 * raw type the message is an instance of, so for one message they draw from the same contract. Any
 * failed lookup logs the available contracts and throws ContractProviderException, with a text
 * that names which part was missing.
 */
package pl.jaldevan.client.sdk.communication.processor.contract

import pl.jaldevan.protocol.converter.ConversionContract
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.protocol.converter.RawReader
import pl.jaldevan.protocol.converter.RawWriter
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

class RawContractProvider(
    private val contracts: List<ConversionContract>
) : ContractProviderUtil() {

    /**
     * The log comes before the throw, so the list of contracts is already in the debug log when
     * the exception propagates.
     */
    @Throws(ContractProviderException::class)
    private fun throwContractNotFound(message: RawMessage, additionalInfo: String): Nothing {
        logException(contracts)

        throw ContractProviderException(message = message, additionalInfo = additionalInfo)
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(ContractProviderException::class)
    fun findRawConversion(message: RawMessage): Converter<DomainMessage, RawMessage> =
        with(contracts.find { it.rawToDomainConverter.rawType.isInstance(message) }) {
            this?.rawToDomainConverter as Converter<DomainMessage, RawMessage>? ?: throwContractNotFound(message, "RawToDomain converter not found")
        }

    @Suppress("UNCHECKED_CAST")
    @Throws(ContractProviderException::class)
    fun findRawReader(message: RawMessage): RawReader<RawMessage, RawMessage> =
        with(contracts.find { it.rawToDomainConverter.rawType.isInstance(message) }) {
            // Any null on the left of the elvis reaches the throw. The cast is unchecked and does
            // not fail on a wrong type argument.
            this?.rawReader as RawReader<RawMessage, RawMessage>? ?: throwContractNotFound(message, "Raw Reader not found")
        }

    @Suppress("UNCHECKED_CAST")
    @Throws(ContractProviderException::class)
    fun findRawWriter(message: RawMessage): RawWriter<RawMessage, RawMessage.Raw> =
        with(contracts.find { it.rawToDomainConverter.rawType.isInstance(message) }) {
            this?.rawWriter as RawWriter<RawMessage, RawMessage.Raw>? ?: throwContractNotFound(message, "Raw writer not found")
        }
}
