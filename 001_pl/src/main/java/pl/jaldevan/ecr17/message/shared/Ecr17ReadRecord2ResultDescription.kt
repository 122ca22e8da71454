package pl.jaldevan.ecr17.message.shared

/**
 * Ecr17ReadRecord2ResultDescription is a type which defines result description
 * for the read record 2 command response in ECR-17 protocol:
 * [ContentLength], [ResultNotFound] or [ReadError]
 */
public sealed interface Ecr17ReadRecord2ResultDescription {
    public val value: ByteArray

    public companion object {

        /**
         * Factory method which returns [ContentLength], [ResultNotFound] or [ReadError]
         * from [value]:
         * when [value] is 3 bytes ASCII equal to 0x30 0x30 0x30 it returns [ResultNotFound]
         * when [value] is 3 bytes ASCII equal to 0x58 0x58 0x58 it returns [ReadError]
         * otherwise it returns [ContentLength] built from the first 3 bytes of [value]
         *
         * @return [ContentLength], [ResultNotFound] or [ReadError]
         */
        public operator fun invoke(value: ByteArray): Ecr17ReadRecord2ResultDescription {
            return when {
                value.contentEquals(ResultNotFound.value) -> ResultNotFound
                value.contentEquals(ReadError.value) -> ReadError
                else -> ContentLength(value = value.copyOfRange(0, 3))
            }
        }
    }

    public data object ResultNotFound : Ecr17ReadRecord2ResultDescription {
        override val value: ByteArray = byteArrayOf(0x30, 0x30, 0x30)
    }

    public data object ReadError : Ecr17ReadRecord2ResultDescription {
        override val value: ByteArray = byteArrayOf(0x58, 0x58, 0x58)
    }

    public data class ContentLength(override val value: ByteArray) : Ecr17ReadRecord2ResultDescription {

        public val intValue: Int
            get() = String(value, Charsets.US_ASCII).toInt()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ContentLength) return false

            if (!value.contentEquals(other.value)) return false

            return true
        }

        override fun hashCode(): Int {
            return value.contentHashCode()
        }
    }
}
