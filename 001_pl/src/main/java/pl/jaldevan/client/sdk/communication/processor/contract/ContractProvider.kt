/*
 * Runs message conversions through three injected lookup providers and keeps no state of its own,
 * so each method does a fresh lookup on every call and the methods can be called in any order. For
 * domain-to-raw and raw-to-domain conversion, provide wraps the message in a request, picks the
 * matching provider, and the chosen converter is run in the requested direction. Inter-protocol
 * conversion asks its provider for an optional contract. Reader and writer lookups go straight to
 * the raw provider. A missing converter, reader or writer ends in ContractProviderException, while
 * a missing inter-protocol contract gives null.
 */
package pl.jaldevan.client.sdk.communication.processor.contract

import java.io.IOException
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.converter.RawReader
import pl.jaldevan.protocol.converter.RawWriter
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

class ContractProvider(
    private val domainContractProvider: DomainContractProvider,
    private val rawContractProvider: RawContractProvider,
    private val interProtocolContractProvider: InterProtocolContractProvider
) {
    /**
     * Tags the direction of a lookup; because it is sealed, the when in provide covers both cases
     * without an else branch.
     */
    sealed interface ConversionContractRequest {
        class DomainToRawConversionRequest(val domainMessage: DomainMessage) : ConversionContractRequest
        class RawToDomainConversionRequest(val message: RawMessage) : ConversionContractRequest
    }

    @Throws(ContractProviderException::class)
    private fun provide(contractRequest: ConversionContractRequest): Converter<DomainMessage, RawMessage> {
        // Both branches return the same converter type and differ only in what the contract is
        // matched on: the domain type for one, the raw type for the other.
        return when (contractRequest) {
            is ConversionContractRequest.DomainToRawConversionRequest ->
                domainContractProvider.findDomainConversion(contractRequest.domainMessage)
            is ConversionContractRequest.RawToDomainConversionRequest ->
                rawContractProvider.findRawConversion(contractRequest.message)
        }
    }

    @Throws(ContractProviderException::class)
    fun convertDomainMessage(message: DomainMessage): RawMessage {
        val converter = provide(ConversionContractRequest.DomainToRawConversionRequest(message))

        return converter.convertDomain(message)
    }

    @Throws(IOException::class)
    fun convertInterProtocol(message: DomainMessage): DomainMessage? {
        // A null contract means that no registered conversion accepted the message, and the
        // provider has already logged this, so null is passed on instead of throwing.
        with(interProtocolContractProvider.provide(message)) {
            return when (this) {
                null -> null
                else -> convert(message)
            }
        }
    }

    @Throws(ContractProviderException::class)
    fun convertRawMessage(message: RawMessage): DomainMessage {
        val converter = provide(ConversionContractRequest.RawToDomainConversionRequest(message))

        return converter.convertRaw(message)
    }

    @Throws(ContractProviderException::class)
    fun findRawMessageReader(message: RawMessage.Raw): RawReader<RawMessage, RawMessage> {
        return rawContractProvider.findRawReader(message)
    }

    @Throws(ContractProviderException::class)
    fun findRawMessageWriter(message: RawMessage): RawWriter<RawMessage, RawMessage.Raw> {
        return rawContractProvider.findRawWriter(message)
    }
}
