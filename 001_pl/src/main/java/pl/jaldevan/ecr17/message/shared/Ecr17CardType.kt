/*
 * Models the card type carried as one ASCII digit byte. Three objects hold their codes in value,
 * and the companion invoke decodes a received byte into one of them.
 */
package pl.jaldevan.ecr17.message.shared

import pl.jaldevan.ecr17.exceptions.UnexpectedBytesException

public sealed interface Ecr17CardType {
    public val value: Byte

    public data object ATMCard : Ecr17CardType {
        override val value: Byte = 0x31 // "1"
    }

    public data object CreditCard : Ecr17CardType {
        override val value: Byte = 0x32 // "2"
    }

    public data object OtherCard : Ecr17CardType {
        override val value: Byte = 0x33 // "3"
    }

    public companion object {
        /**
         * Codes run from 0x31 to 0x33, so 0x30 ("0") matches nothing and throws
         * UnexpectedBytesException, like any byte outside that range.
         */
        public operator fun invoke(value: Byte): Ecr17CardType {
            return when (value) {
                ATMCard.value -> ATMCard
                CreditCard.value -> CreditCard
                OtherCard.value -> OtherCard
                else -> throw UnexpectedBytesException(byteArrayOf(value))
            }
        }
    }
}
