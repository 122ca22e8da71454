/*
 * Models the allowed payment type as a single ASCII digit byte. Four objects each hold their code
 * in value for encoding, and the companion invoke maps a received byte back to its object.
 */
package pl.jaldevan.ecr17.message.shared

import pl.jaldevan.ecr17.exceptions.UnexpectedBytesException

public sealed interface Ecr17AllowedPaymentType {
    public val value: Byte

    public data object Manual : Ecr17AllowedPaymentType {
        override val value: Byte = 0x30 // "0"
    }

    public data object Debit: Ecr17AllowedPaymentType {
        override val value: Byte = 0x31 // "1"
    }

    public data object Credit: Ecr17AllowedPaymentType {
        override val value: Byte = 0x32 // "2"
    }

    public data object Other: Ecr17AllowedPaymentType {
        override val value: Byte = 0x33 // "3"
    }

    public companion object {
        /**
         * Lookup is an exact byte match, so 0x32 yields Credit, while 0x34 or a letter throws
         * UnexpectedBytesException.
         */
        public operator fun invoke(value: Byte): Ecr17AllowedPaymentType {
            return when (value) {
                Manual.value -> Manual
                Debit.value -> Debit
                Credit.value -> Credit
                Other.value -> Other
                else -> throw UnexpectedBytesException(byteArrayOf(value))
            }
        }
    }
}
