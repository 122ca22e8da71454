/*
 * Gives Concerte traffic three RawMessage variants: a decoded TLV request, a decoded TLV response,
 * or unparsed bytes. Each data class also passes its payload to the matching RawMessage base
 * class.
 */
package pl.jaldevan.concerte.message.shared

import pl.jaldevan.concerte.message.TLVConcerteRequest
import pl.jaldevan.concerte.message.TLVConcerteResponse
import pl.jaldevan.protocol.shared.message.RawMessage

sealed interface ConcerteRawMessageType : RawMessage {
    data class Request(override val data: TLVConcerteRequest) : ConcerteRawMessageType, RawMessage.RawRequest(data)
    data class Response(override val data: TLVConcerteResponse) : ConcerteRawMessageType, RawMessage.RawResponse(data)
    data class Raw(override val data: ByteArray) : ConcerteRawMessageType, RawMessage.Raw(data) {
        // Compares array contents rather than array references
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Raw
            return data.contentEquals(other.data)
        }

        /**
         * Hashes the array contents so equal Raw messages share a hash code, which HashMap and
         * HashSet need alongside the content-based equals.
         */
        override fun hashCode(): Int = data.contentHashCode()
    }
}
