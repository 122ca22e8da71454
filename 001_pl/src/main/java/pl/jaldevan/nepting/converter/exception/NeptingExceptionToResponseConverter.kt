/*
 * Turns a failure that happened while handling a raw Nepting request into an error reply in the
 * same raw form. convertToMessage accepts only NeptingRawMessageType.Raw requests and passes them
 * to parseMessage. parseMessage reads the request with the contract's raw reader, builds an ERROR
 * response that matches the request's message type, converts it to raw with the contract's
 * raw-domain converter, and serialises it with the raw writer. The throwable is never used, so
 * every failure for the same request type produces the same reply.
 */
package pl.jaldevan.nepting.converter.exception

import kotlin.reflect.KClass

import pl.jaldevan.nepting.NeptingProtocol
import pl.jaldevan.nepting.NeptingResponse
import pl.jaldevan.nepting.conversion.contract.NeptingConversionContract
import pl.jaldevan.nepting.conversion.contract.NeptingRawDomainConverter
import pl.jaldevan.nepting.conversion.contract.NeptingRawReader
import pl.jaldevan.nepting.conversion.contract.NeptingRawWriter
import pl.jaldevan.nepting.message.response.NeptingGlobalStatus
import pl.jaldevan.nepting.message.response.NeptingLoginResponse
import pl.jaldevan.nepting.message.response.NeptingPaymentResponse
import pl.jaldevan.nepting.message.shared.NeptingMessageName
import pl.jaldevan.nepting.message.shared.NeptingMessageType
import pl.jaldevan.nepting.message.shared.NeptingRawMessageType
import pl.jaldevan.protocol.converter.exception.ExceptionToResponseConverter
import pl.jaldevan.protocol.shared.message.RawMessage

class NeptingExceptionToResponseConverter(
    contract: NeptingConversionContract,
) : ExceptionToResponseConverter<NeptingProtocol> {

    override val targetProtocol: KClass<NeptingProtocol> = NeptingProtocol::class

    /**
     * The three collaborators are taken from the contract once, at construction, and are shared by
     * every call.
     */
    private val rawDomainConverter: NeptingRawDomainConverter = contract.rawToDomainConverter
    private val neptingRawWriter: NeptingRawWriter = contract.rawWriter
    private val neptingRawReader: NeptingRawReader = contract.rawReader

    /**
     * Any request that is not a NeptingRawMessageType.Raw is rejected with
     * IllegalArgumentException instead of getting a reply.
     */
    @Suppress("KotlinConstantConditions")
    override fun convertToMessage(throwable: Throwable, request: RawMessage.Raw): RawMessage.Raw =
        when (request) {
            is NeptingRawMessageType.Raw -> parseMessage(request)
            else -> throw IllegalArgumentException("Class $request can't be handled by ${this::class.simpleName}")
        }

    private fun parseMessage(request: NeptingRawMessageType.Raw): NeptingRawMessageType.Raw {
        val message = neptingRawReader.parse(request)

        // The kind is read from the request's MESSAGE_TYPE extra, not by converting the request
        // again, so a request whose conversion failed still gets its reply. Only login and payment
        // types produce a response; for any other message buildErrorResponse returns null and the
        // !! below throws NullPointerException.
        val response: NeptingResponse? = (message as? NeptingRawMessageType.NeptingRequest)?.data
            ?.getStringExtra("MESSAGE_TYPE")?.let { buildErrorResponse(NeptingMessageType(it)) }

        // The response is turned into a raw message here and then serialised by the writer, so the
        // reply passes through the same contract as normal traffic.
        val responseRaw = rawDomainConverter.convertDomain(response!!)
        return neptingRawWriter.write(responseRaw)
    }

    /**
     * LOGIN gets a login response whose currency and merchant fields are empty strings. DEBIT and
     * REVERSAL share one payment shape that keeps the request's own type and sets messageId to
     * null, so the reply does not echo the request id. Every other type gets null.
     */
    private fun buildErrorResponse(messageType: NeptingMessageType): NeptingResponse? {
        return when (messageType) {
            NeptingMessageType.LOGIN -> NeptingLoginResponse(
                messageName = NeptingMessageName.PosResponse,
                messageType = NeptingMessageType.LOGIN,
                globalStatus = NeptingGlobalStatus.ERROR,
                extendedResult = "",
                currencyCode = "",
                currencyFraction = "",
                currencyAlpha = "",
                merchantLabel = ""
            )
            NeptingMessageType.DEBIT, NeptingMessageType.REVERSAL -> NeptingPaymentResponse(
                messageName = NeptingMessageName.PosResponse,
                messageType = messageType,
                subMessageType = null,
                messageId = null,
                globalStatus = NeptingGlobalStatus.ERROR,
                extendedResult = "null"
            )
            else -> null
        }
    }
}
