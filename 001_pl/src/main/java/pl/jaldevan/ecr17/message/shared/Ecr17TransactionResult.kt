package pl.jaldevan.ecr17.message.shared

import pl.jaldevan.ecr17.exceptions.UnexpectedBytesException

/**
 * Ecr17TransactionResult is a type which defines result of a transaction:
 * [OK], [NOK] or [Unexpected].
 */
public sealed interface Ecr17TransactionResult {
    public val value: ByteArray

    public companion object {

        /**
         * Factory method which returns [OK], [NOK] or [Unexpected] depending on [value]:
         *
         * @param value 0x30 0x30 for [OK], 0x30 0x31 for [NOK], 0x30 0x39 for [Unexpected]
         *
         * @throws [UnexpectedBytesException] if value is different that one of specified above
         * @return Ecr17TransactionResult
         */
        public operator fun invoke(value: ByteArray): Ecr17TransactionResult {
            return when {
                value.contentEquals(OK.value) -> OK
                value.contentEquals(NOK.value) -> NOK
                value.contentEquals(Unexpected.value) -> Unexpected
                else -> throw UnexpectedBytesException(value)
            }
        }
    }

    public data object OK : Ecr17TransactionResult {
        override val value: ByteArray = byteArrayOf(0x30, 0x30)

        override fun toString(): String = ""
    }

    public data object NOK : Ecr17TransactionResult {
        override val value: ByteArray = byteArrayOf(0x30, 0x31)

        override fun toString(): String = ""
    }

    public data object Unexpected : Ecr17TransactionResult {
        override val value: ByteArray = byteArrayOf(0x30, 0x39)
    }
}
