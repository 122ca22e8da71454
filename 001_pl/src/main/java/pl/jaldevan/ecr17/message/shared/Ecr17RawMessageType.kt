/*
 * Wraps ECR-17 messages in their raw form as one of three kinds: a byte array, a typed request or
 * a typed response, each also a RawMessage.
 */
package pl.jaldevan.ecr17.message.shared

import pl.jaldevan.ecr17.Ecr17Request
import pl.jaldevan.ecr17.Ecr17Response
import pl.jaldevan.protocol.shared.message.RawMessage

/**
 * Ecr17RawMessageType is a type of [Ecr17Request] and [Ecr17Response] in its
 * raw form in a byte array.
 */
public sealed interface Ecr17RawMessageType : RawMessage {

    public data class Raw(override val data: ByteArray) : RawMessage.Raw(data), Ecr17RawMessageType {
        /**
         * Compares byte contents rather than array references, so two Raw values holding the same
         * bytes are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Raw

            return data.contentEquals(other.data)
        }

        override fun hashCode(): Int {
            // Derived from the array contents to stay consistent with equals.
            return data.contentHashCode()
        }
    }

    public data class Ecr17RawRequest(override val data: Ecr17Request) : RawMessage.RawRequest(data), Ecr17RawMessageType
    public data class Ecr17RawResponse(override val data: Ecr17Response) : RawMessage.RawResponse(data), Ecr17RawMessageType
}
