package pl.jaldevan.lti.conversion

import pl.jaldevan.lti.LtiMessage
import pl.jaldevan.lti.conversion.contract.LtiRawDomainConverter
import pl.jaldevan.lti.exception.UnsupportedMessageConversionException
import pl.jaldevan.lti.message.shared.LtiRawMessageParser
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.protocol.shared.ConvertersSet
import pl.jaldevan.util.logger.Logger
import kotlin.reflect.KClass

/**
 * Implementation of the [LtiRawDomainConverter] for converting between raw message types and domain message types.
 *
 * @param convertersSet a set of converters for converting between different message types.
 * @param parser a parser for parsing raw message types.
 */
class LtiRawDomainConverterImpl(
    convertersSet: ConvertersSet<out LtiRawMessageType, out LtiMessage>,
    private val parser: LtiRawMessageParser,
) : LtiRawDomainConverter {

    override val domainType: KClass<LtiMessage> = LtiMessage::class

    override val rawType: KClass<LtiRawMessageType> = LtiRawMessageType::class

    /**
     * Widens the out-projected set so its converters can be called with any LtiRawMessageType or
     * LtiMessage; from here on the compiler no longer checks that a converter accepts the type it
     * is given.
     */
    private val convertersSet: ConvertersSet<LtiRawMessageType, LtiMessage> =
        @Suppress("UNCHECKED_CAST")
        convertersSet as ConvertersSet<LtiRawMessageType, LtiMessage>

    /**
     * Converts a raw message type to a domain message type.
     *
     * @param from the raw message type to convert.
     * @return the resulting domain message type.
     */
    override fun convertRaw(from: LtiRawMessageType): LtiMessage {
        // Requests and responses are matched by the domain class the parser detects from their
        // data, while raw messages are matched by their own Kotlin class.
        return when (from) {
            is LtiRawMessageType.LtiRequest -> {
                val ltiMessage = detectMessageClass(from)

                findRawMessageConverter(ltiMessage, from)
            }
            is LtiRawMessageType.LtiResponse -> {
                findRawMessageConverter(parser.detectMessageClass(from.data), from)
            }
            is LtiRawMessageType.Raw -> {
                findRawMessageConverter(from)
            }
        }
    }

    private fun findRawMessageConverter(messageType: LtiRawMessageType) =
        convertersSet.findByRawMessageType(messageType::class).convertRaw(messageType).also {
            Logger.d("LtiRawDomainConverterImpl trying to convertRaw request")
        }

    private fun findRawMessageConverter(
        ltiMessage: KClass<out LtiMessage>,
        ltiRawMessageType: LtiRawMessageType,
    ): LtiMessage {
        // The first converter whose domainType equals the detected class is used; if none matches,
        // UnsupportedMessageConversionException is thrown below.
        @Suppress("UNCHECKED_CAST")
        val rawMessageConverter = convertersSet.asSequence().firstOrNull { it.domainType == ltiMessage }
            as Converter<LtiMessage, LtiRawMessageType>?
        // The log line runs even when no converter was found, before the exception is thrown.
        return rawMessageConverter?.convertRaw(ltiRawMessageType).also {
            Logger.d("LtiRawDomainConverterImpl trying to convertRaw request")
        }
            ?: throw UnsupportedMessageConversionException(ltiMessage, ltiRawMessageType)
    }

    /**
     * The cast only holds because this is called from the LtiRequest branch alone; any other
     * subtype would throw ClassCastException.
     */
    private fun detectMessageClass(messageType: LtiRawMessageType): KClass<out LtiMessage> =
        parser.detectMessageClass((messageType as LtiRawMessageType.LtiRequest).data)

    /**
     * Converts a domain message type to a raw message type.
     *
     * @param from the domain message type to convert.
     * @return the resulting raw message type.
     */
    override fun convertDomain(from: LtiMessage): LtiRawMessageType =
        convertersSet.findByDomainMessageType(from).convertDomain(from).also {
            Logger.d("LtiRawDomainConverterImpl trying to convertRaw request")
        }
}
