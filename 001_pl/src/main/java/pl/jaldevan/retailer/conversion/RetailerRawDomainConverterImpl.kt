/*
 * Converts retailer messages in both directions between the raw RetailerRawMessageType form and
 * the domain RetailerMessage form. For incoming Request and Response payloads, the body is
 * extracted and then converted by a converter found in the converters set by the body's class. Raw
 * payloads are wrapped in BypassRetailerMessage unchanged. Outgoing messages are converted by the
 * converter for their domain type, paired with a header and packed into raw form.
 */
package pl.jaldevan.retailer.conversion

import kotlin.reflect.KClass
import pl.jaldevan.parser.retailer.ExtractRetailerMessageBody
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.BypassRetailerMessage
import pl.jaldevan.retailer.RetailerMessage
import pl.jaldevan.retailer.conversion.contract.RetailerRawDomainConverter
import pl.jaldevan.retailer.converter.set.RetailerConvertersSet
import pl.jaldevan.retailer.message.RetailerRawMessageType
import pl.jaldevan.retailer.parser.exception.RetailerMessageNotSupportedException
import pl.jaldevan.retailer.wrapper.MessageHeaderWrapper

class RetailerRawDomainConverterImpl internal constructor(
    private val messageHeaderWrapper: MessageHeaderWrapper,
    private val retailerMessageParser: RetailerRawTypeConverterImpl,
    private val extractRetailerMessageBody: ExtractRetailerMessageBody,
    private val domainConvertersSet: RetailerConvertersSet
) : RetailerRawDomainConverter {

    override val domainType: KClass<RetailerMessage> = RetailerMessage::class
    override val rawType: KClass<RetailerRawMessageType> = RetailerRawMessageType::class

    /**
     * Any other subtype of the raw type throws RetailerMessageNotSupportedException, which names
     * the input's class and the converters set's class.
     */
    override fun convertRaw(from: RetailerRawMessageType): RetailerMessage = when (from) {
        is RetailerRawMessageType.Request -> convert(extractRetailerMessageBody.tryToExtractRequest(from.data), from.data)
        is RetailerRawMessageType.Response -> convert(extractRetailerMessageBody.tryToExtractResponse(from.data), from.data)
        is RetailerRawMessageType.Raw -> BypassRetailerMessage(from.data)
        else -> throw RetailerMessageNotSupportedException(from::class, domainConvertersSet::class)
    }

    override fun convertDomain(from: RetailerMessage): RetailerRawMessageType = when (from) {
        is BypassRetailerMessage -> RetailerRawMessageType.Raw(from.unknownRawMessage)
        else -> mapToRetailer(from)
    }

    private fun mapToRetailer(messageToSend: RetailerMessage): RetailerRawMessageType {
        // The converter and header both come from the same instance.
        val (message, header) = messageToSend
            .let { domainConvertersSet.findByDomainMessageType(it).convertDomain(messageToSend) to messageHeaderWrapper.pickHeader(it) }
        // pack merges the converted body and its chosen header into the raw message that
        // convertDomain returns.
        return retailerMessageParser.pack(message, header)
    }

    /**
     * A null extracted body and a missing converter both throw the same exception, which names the
     * raw payload's class rather than the body's class.
     */
    private fun convert(body: Any?, messageType: Any): RetailerMessage =
        body?.let { findConverter(it)?.convertRaw(it) }
            ?: throw RetailerMessageNotSupportedException(messageType::class, domainConvertersSet::class)

    /**
     * Looks up the converter by the body's runtime class; a null body returns null without a
     * lookup.
     */
    private fun findConverter(body: Any?): Converter<RetailerMessage, Any>? =
        body?.let { domainConvertersSet.findByRawMessageType(it::class) }

}
