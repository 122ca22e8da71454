/*
 * Turns one protocol byte into one of two presence flags and back, with each object keeping its
 * ASCII digit byte in value for encoding.
 */
package pl.jaldevan.ecr17.message.shared

import pl.jaldevan.ecr17.exceptions.UnexpectedBytesException

public sealed interface Ecr17AdditionalDataForGtPresence {
    public val value: Byte

    public data object Present : Ecr17AdditionalDataForGtPresence {
        override val value: Byte = 0x30 // "0"
    }

    public data object Absent : Ecr17AdditionalDataForGtPresence {
        override val value: Byte = 0x31 // "1"
    }

    public companion object {
        /**
         * Decodes by comparing the byte against each object's value; any other byte, such as 0x32,
         * throws UnexpectedBytesException carrying that single byte.
         */
        public operator fun invoke(value: Byte): Ecr17AdditionalDataForGtPresence {
            return when (value) {
                Present.value -> Present
                Absent.value -> Absent
                else -> throw UnexpectedBytesException(byteArrayOf(value))
            }
        }
    }
}
