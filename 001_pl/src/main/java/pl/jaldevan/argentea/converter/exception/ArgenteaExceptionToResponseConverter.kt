/*
 * Turns a failure raised while handling an incoming Argentea message into a raw failure response.
 * convertToMessage first recovers the domain message by parsing the raw input with the contract's
 * reader and converting it to a domain object. If any of that fails, it falls back to the request
 * kept in runtime storage. The recovered message goes to BuildFailedResponseBasedOnRequest, and
 * the resulting response passes back through the contract's domain converter and raw writer.
 */
package pl.jaldevan.argentea.converter.exception

import pl.jaldevan.argentea.ArgenteaMessage
import pl.jaldevan.argentea.ArgenteaProtocol
import pl.jaldevan.argentea.ArgenteaResponse
import pl.jaldevan.argentea.conversion.contract.ArgenteaConversionContract
import pl.jaldevan.argentea.conversion.contract.ArgenteaRawDomainConverter
import pl.jaldevan.argentea.conversion.contract.ArgenteaRawReader
import pl.jaldevan.argentea.conversion.contract.ArgenteaRawWriter
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageType
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageType.ArgenteaRequest as Request
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageType.ArgenteaResponse as Response
import pl.jaldevan.argentea.runtime.ArgenteaProtocolRuntimeStorage
import pl.jaldevan.protocol.converter.exception.ExceptionToResponseConverter
import pl.jaldevan.protocol.shared.message.RawMessage.Raw
import kotlin.reflect.KClass

internal class ArgenteaExceptionToResponseConverter(
    contract: ArgenteaConversionContract,
    private val protocolRuntimeStorage: ArgenteaProtocolRuntimeStorage,
    private val buildResponseBasedOnRequest: BuildFailedResponseBasedOnRequest,
) : ExceptionToResponseConverter<ArgenteaProtocol> {
    /**
     * The contract's converter, writer and reader are read once at construction and reused for
     * every call.
     */
    private val rawDomainConverter: ArgenteaRawDomainConverter = contract.rawToDomainConverter
    private val argenteaRawWriter: ArgenteaRawWriter = contract.rawWriter
    private val argenteaRawReader: ArgenteaRawReader = contract.rawReader
    override val targetProtocol: KClass<ArgenteaProtocol> = ArgenteaProtocol::class

    /**
     * IllegalArgumentException comes out when neither the raw input nor storage yields a message.
     * It also comes out when the recovered message is a response or an unsupported type, because
     * the builder rejects those.
     */
    @Throws(IllegalArgumentException::class, NullPointerException::class)
    override fun convertToMessage(throwable: Throwable, request: Raw): Raw {
        val message = extractMessage(request)
        val response: ArgenteaResponse = buildResponseBasedOnRequest(message, throwable)

        val rawResponse = rawDomainConverter.convertDomain(response)
        return argenteaRawWriter.write(rawResponse)
    }

    // Falls back to the request kept in the runtime storage when the raw message can't be read.
    private fun extractMessage(request: Raw): ArgenteaMessage {
        // runCatching swallows every failure from parsing or conversion, including the rejection
        // of a non-Argentea raw type. Those cases reach the storage fallback instead of
        // propagating.
        val incomingMessage = runCatching { convertToDomain(readRawType(request)) }.getOrNull()
        return incomingMessage
            ?: protocolRuntimeStorage.getRequest()
            ?: throw IllegalArgumentException("Can't handle $request")
    }

    /**
     * Both branches call convertRaw; splitting them lets each call see the narrowed raw subtype.
     */
    private fun convertToDomain(request: ArgenteaRawMessageType) =
        when (request) {
            is Response -> rawDomainConverter.convertRaw(request)
            is Request -> rawDomainConverter.convertRaw(request)
            else -> throw IllegalArgumentException("Message $request is not convertable")
        }

    /**
     * Only ArgenteaRawMessageType.Raw can be parsed; any other Raw throws here, which
     * extractMessage handles like a parse failure.
     */
    private fun readRawType(request: Raw): ArgenteaRawMessageType {
        return when (request) {
            is ArgenteaRawMessageType.Raw -> argenteaRawReader.parse(request)
            else -> throw IllegalArgumentException("Message $request is not convertable")
        }
    }
}
