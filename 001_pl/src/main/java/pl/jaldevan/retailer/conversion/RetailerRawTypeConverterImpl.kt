/*
 * Turns raw retailer protocol text into typed request or response messages, and packs typed
 * messages back into raw form. parse runs three checks on the text (valid response, valid request,
 * JSON), stores the detected format in the shared runtime storage, and then reads the text with
 * the matching persister reader. If reading fails, the result falls back to a Raw message. pack
 * chooses request or response packing by looking up the message's class in the configured sets.
 */
package pl.jaldevan.retailer.conversion

import java.io.Reader
import java.io.StringReader
import kotlin.reflect.KClass
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import pl.jaldevan.nexo.retailerapi.RTRSaleToPOIRequest
import pl.jaldevan.nexo.retailerapi.RTRSaleToPOIResponse
import pl.jaldevan.parser.retailer.RetailerPersistentProvider
import pl.jaldevan.retailer.conversion.contract.RetailerRawReader
import pl.jaldevan.retailer.message.MessageHeader
import pl.jaldevan.retailer.message.RetailerRawMessageType
import pl.jaldevan.retailer.parser.RetailerMessagePacker
import pl.jaldevan.retailer.runtime.MessageFormat
import pl.jaldevan.retailer.runtime.RetailerProtocolRuntimeStorage

class RetailerRawTypeConverterImpl(
    private val runtimeStorage: RetailerProtocolRuntimeStorage,
    private val supportedRequests: Set<KClass<out Any>>,
    private val supportedResponses: Set<KClass<out Any>>
) : RetailerRawReader {
    /**
     * pack uses this union only to reject unknown classes before it decides between request and
     * response.
     */
    private val supportedMessages = supportedRequests + supportedResponses
    internal val persister = RetailerPersistentProvider()
    private val packer = RetailerMessagePacker()

    override fun parse(
        rawType: RetailerRawMessageType.Raw
    ): RetailerRawMessageType {

        // A Reader can be read only once, so this builds a fresh one each time. The fallback path
        // must read the text again from the start after a failed parse.
        val contentReader = { rawType.data.reader() }

        val (isResponsePossibleMessage, isRequestPossibleMessage, isJson) =
            performAsyncValidation(rawType.data)

        val messageFormat = getContentFormat(isJson)
        // The format is stored before any parsing, so it stays set even when the result falls back
        // to Raw.
        runtimeStorage.format = messageFormat

        // When the text passes both validations, the response check wins and the text is parsed as
        // a response.
        return if (isResponsePossibleMessage) {
            runCatching {
                RetailerRawMessageType.Response(
                    getParser<RTRSaleToPOIResponse>(messageFormat)
                    (RTRSaleToPOIResponse::class.java, contentReader())
                )
            }.getOrDefault(RetailerRawMessageType.Raw(contentReader().readText()))
        } else {
            if (isRequestPossibleMessage) {
                runCatching {
                    RetailerRawMessageType.Request(
                        getParser<RTRSaleToPOIRequest>(messageFormat)
                        (RTRSaleToPOIRequest::class.java, contentReader())
                    )
                }.getOrDefault(RetailerRawMessageType.Raw(contentReader().readText()))
            } else {
                // If neither check passes, the original text is returned unchanged.
                RetailerRawMessageType.Raw(rawType.data)
            }
        }
    }

    @Throws(IllegalArgumentException::class)
    fun pack(
        message: Any,
        messageHeader: MessageHeader
    ): RetailerRawMessageType {
        if (!supportedMessages.contains(message::class)) {
            throw IllegalArgumentException("Message $message is not Supported!")
        }

        // A class listed in both sets is packed as a request, because this check comes first.
        return if (supportedRequests.contains(message::class)) {
            RetailerRawMessageType.Request(packer.packSupportedRequest(message, messageHeader))
        } else if (supportedResponses.contains(message::class)) {
            RetailerRawMessageType.Response((packer.packSupportedResponse(message, messageHeader)))
        } else {
            throw IllegalArgumentException("Message $message is not Supported!")
        }
    }

    private inline fun <reified Type> readMessage(
        format: MessageFormat,
        function: () -> StringReader,
        expectedTypeBuilder: (Type) -> RetailerRawMessageType
    ) = runCatching {
        expectedTypeBuilder(
            getParser<Type>(format).invoke(Type::class.java, function())
        )
    }.getOrDefault(RetailerRawMessageType.Raw(function().readText()))

    /**
     * Maps the format to a persister function reference with the same (class, reader) shape. The
     * when covers both enum values, so no else branch is needed.
     */
    private fun <Type> getParser(messageFormat: MessageFormat): ((Class<out Type>, Reader) -> Type) {
        return when (messageFormat) {
            MessageFormat.XML -> persister::read
            MessageFormat.JSON -> persister::readJson
        }
    }

    /**
     * Any content that is not JSON is treated as XML.
     */
    private fun getContentFormat(isJson: Boolean) =
        if (isJson) MessageFormat.JSON else MessageFormat.XML

    // Result order: valid response, valid request, content is JSON
    private fun performAsyncValidation(data: String) = runBlocking {
        listOf(
            async { persister.validate(RTRSaleToPOIResponse::class.java, data) }.await(),
            async { persister.validate(RTRSaleToPOIRequest::class.java, data) }.await(),
            async { runCatching { persister.quickValidateJson(data) }.getOrDefault(false) }.await()
        )
    }
}
