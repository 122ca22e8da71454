/*
 * Turns raw Concerte bytes into typed messages by decoding them to text and attempting TLV
 * conversion into each class listed in knownRequestTypes, then knownResponseTypes. A match is
 * placed into the matching field of a TLVConcerteRequest or TLVConcerteResponse and wrapped in the
 * Request or Response variant. A request match takes precedence over a response match. Input that
 * matches neither is returned unchanged. All parsing blocks the calling thread through
 * runBlocking.
 */
package pl.jaldevan.concerte.conversion

import kotlin.reflect.KClass

import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

import pl.jaldevan.concerte.conversion.contract.ConcerteRawReader
import pl.jaldevan.concerte.message.TLVConcerteDisplayActionRequest
import pl.jaldevan.concerte.message.TLVConcerteDisplayActionResponse
import pl.jaldevan.concerte.message.TLVConcerteBaseResponse
import pl.jaldevan.concerte.message.TLVConcerteIdentificationRequest
import pl.jaldevan.concerte.message.TLVConcertePaymentRequest
import pl.jaldevan.concerte.message.TLVConcertePaymentResponse
import pl.jaldevan.concerte.message.TLVConcertePrintBufferRequest
import pl.jaldevan.concerte.message.TLVConcerteRequest
import pl.jaldevan.concerte.message.TLVConcerteResponse
import pl.jaldevan.concerte.message.TLVConcerteSelectionInputRequest
import pl.jaldevan.concerte.message.shared.ConcerteRawMessageType
import pl.jaldevan.nexo.tlvconverter.TlvConverter

internal class ConcerteRawReaderImpl(
    private val tlvConverter: TlvConverter,
) : ConcerteRawReader {
    /**
     * Bytes are decoded as UTF-8; malformed sequences become replacement characters instead of
     * throwing. A message that matches no known type is returned as it came, as Raw.
     */
    override fun parse(rawType: ConcerteRawMessageType.Raw): ConcerteRawMessageType =
        performAsyncParsing(rawType.data.decodeToString()) ?: rawType

    /**
     * Both lookups always run, even when a request was already found.
     */
    private fun performAsyncParsing(message: String): ConcerteRawMessageType? = runBlocking {
        // The builder runs outside runCatching, so a class in knownRequestTypes with no branch
        // here throws out of parse instead of being skipped.
        val request = message.checkIf(knownRequestTypes) { request ->
            ConcerteRawMessageType.Request(
                data = when (request) {
                    is TLVConcerteDisplayActionRequest -> TLVConcerteRequest(
                        displayActionRequest = request,
                    )

                    is TLVConcertePaymentRequest -> TLVConcerteRequest(
                        paymentRequest = request,
                    )

                    is TLVConcerteSelectionInputRequest -> TLVConcerteRequest(
                        selectionInputRequest = request,
                    )

                    is TLVConcertePrintBufferRequest -> TLVConcerteRequest(
                        printBufferRequest = request,
                    )

                    is TLVConcerteIdentificationRequest -> TLVConcerteRequest(
                        identificationRequest = request,
                    )

                    else -> throw IllegalArgumentException("Message $message isn't a request")
                },
            )
        }

        // A response class is mapped to its TLVConcerteResponse field in the same way, and an
        // unmapped class throws just as it does for requests.
        val response = message.checkIf(knownResponseTypes) { response ->
            ConcerteRawMessageType.Response(
                data = when (response) {
                    is TLVConcertePaymentResponse -> TLVConcerteResponse(
                        paymentResponse = response,
                    )
                    is TLVConcerteDisplayActionResponse -> TLVConcerteResponse(
                        displayActionResponse = response,
                    )
                    is TLVConcerteBaseResponse -> TLVConcerteResponse(
                        baseResponse = response,
                    )

                    else -> throw IllegalArgumentException("Message $message isn't a request")
                },
            )
        }

        // Null when the message matches none of the known request or response types.
        request ?: response
    }

    /**
     * Returns the first non-null wrapped result across the list, or null when no class converts.
     */
    private fun String.checkIf(
        types: List<KClass<out Any>>,
        builder: (Any) -> ConcerteRawMessageType,
    ): ConcerteRawMessageType? = runBlocking {
        // Each candidate type is tried in turn; the first successful match wins
        types.mapNotNull { kc ->
            async {
                // Each async is awaited at once inside mapNotNull, so conversions run one after
                // another, and all of them run before firstOrNull picks. A failed conversion
                // becomes null so the next class is tried. The takeIf keeps only results whose
                // exact runtime class appears in the list.
                runCatching {
                    // this@checkIf is the decoded message string, the receiver of the extension.
                    tlvConverter.toTlv(this@checkIf, kc)
                }.getOrNull()
                    ?.takeIf { types.any { type -> it::class == type } }
                    ?.let(builder)
            }.await()
        }.firstOrNull()
    }
}
