/*
 * Converts between domain NeptingMessage objects and raw NeptingRawMessageType wrappers by
 * delegating to converters held in a ConvertersSet. An outgoing domain message picks its converter
 * by its own type. An incoming raw request or response reads the MESSAGE_TYPE extra from its
 * Intent, maps it through a request or response table to a domain class, and picks the converter
 * whose domainType matches.
 */
package pl.jaldevan.nepting.conversion

import android.os.Bundle
import kotlin.reflect.KClass
import pl.jaldevan.nepting.NeptingMessage
import pl.jaldevan.nepting.NeptingRequest
import pl.jaldevan.nepting.NeptingResponse
import pl.jaldevan.nepting.conversion.contract.NeptingRawDomainConverter
import pl.jaldevan.nepting.message.request.NeptingLoginRequest
import pl.jaldevan.nepting.message.request.NeptingPaymentRequest
import pl.jaldevan.nepting.message.response.NeptingLoginResponse
import pl.jaldevan.nepting.message.response.NeptingPaymentResponse
import pl.jaldevan.nepting.message.shared.NeptingMessageType
import pl.jaldevan.nepting.message.shared.NeptingRawMessageType
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.protocol.converter.exception.ConverterNotFoundException
import pl.jaldevan.protocol.shared.ConvertersSet

internal class NeptingRawDomainConverterImpl(
    convertersSet: ConvertersSet<out NeptingRawMessageType, out NeptingMessage>
) : NeptingRawDomainConverter {

    /**
     * The set arrives with out-projected types and is cast once here so its converters can be
     * called with the base types; the cast is unchecked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    private val convertersSet = convertersSet as ConvertersSet<NeptingRawMessageType, NeptingMessage>

    override val domainType = NeptingMessage::class
    override val rawType = NeptingRawMessageType::class

    /**
     * DEBIT and REVERSAL share the payment request class, so both resolve to the same converter.
     */
    private val rawRequestMessageMap = mapOf(
        NeptingMessageType.DEBIT to NeptingPaymentRequest::class,
        NeptingMessageType.REVERSAL to NeptingPaymentRequest::class,
        NeptingMessageType.LOGIN to NeptingLoginRequest::class
    )

    private val rawResponseMessageMap = mapOf(
        NeptingMessageType.DEBIT to NeptingPaymentResponse::class,
        NeptingMessageType.REVERSAL to NeptingPaymentResponse::class,
        NeptingMessageType.LOGIN to NeptingLoginResponse::class
    )

    @Throws(IllegalArgumentException::class, ConverterNotFoundException::class)
    override fun convertDomain(from: NeptingMessage): NeptingRawMessageType {
        // Only requests or responses pass; any other NeptingMessage fails with
        // IllegalArgumentException before the converter lookup.
        require(from is NeptingRequest || from is NeptingResponse) {
            "Message $from can't be handled by ${this::class.simpleName}"
        }
        return from.let(convertersSet::findByDomainMessageType).convertDomain(from)
    }

    /**
     * extras is asserted non-null with !!, so a request or response Intent without extras throws
     * NullPointerException before any lookup.
     */
    @Throws(ConverterNotFoundException::class)
    override fun convertRaw(from: NeptingRawMessageType): NeptingMessage = when (from) {
        is NeptingRawMessageType.NeptingRequest ->
            findRawMessageConverter(from.data.extras!!, rawRequestMessageMap).convertRaw(from)
        is NeptingRawMessageType.NeptingResponse ->
            findRawMessageConverter(from.data.extras!!, rawResponseMessageMap).convertRaw(from)
        is NeptingRawMessageType.Raw -> throw Exception()
    }

    @Throws(IllegalArgumentException::class)
    private fun findRawMessageConverter(
        bundle: Bundle,
        messageTypeMap: Map<NeptingMessageType, KClass<out NeptingMessage>>
    ): Converter<NeptingMessage, NeptingRawMessageType> {
        // A missing or unmapped MESSAGE_TYPE leaves domainType null, so the search below then
        // looks for a converter whose domainType is null.
        val messageType = bundle.getString("MESSAGE_TYPE")?.let { NeptingMessageType(it) }
        val domainType = messageTypeMap[messageType]
        @Suppress("UNCHECKED_CAST")
        val converter = convertersSet.find { it.domainType == domainType } as Converter<NeptingMessage, NeptingRawMessageType>?
        return converter ?: throw IllegalArgumentException("Message type $bundle isn't supported")
    }
}
