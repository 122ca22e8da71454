package pl.jaldevan.ecr17.message.shared

import pl.jaldevan.ecr17.exceptions.UnexpectedBytesException

/**
 * Ecr17RequestedConnectionType is a type which defines if connection should use SSL:
 * [WithoutSSL] or [WithSSL].
 */
public sealed interface Ecr17RequestedConnectionType {
    public val value: Byte

    public companion object {

        /**
         * Factory method which returns [WithoutSSL] or [WithSSL] depending on [value]:
         *
         * @param value  '1' - 0x31 for [WithoutSSL], '2' - 0x32 for [WithSSL]
         *
         * @throws [UnexpectedBytesException] if value is different that one of specified above
         * @return Ecr17RequestedConnectionType
         */
        public operator fun invoke(value: Byte): Ecr17RequestedConnectionType {
            return when {
                value == WithoutSSL.value -> WithoutSSL
                value == WithSSL.value -> WithSSL
                else -> throw UnexpectedBytesException(byteArrayOf(value))
            }
        }
    }

    public data object WithoutSSL : Ecr17RequestedConnectionType {
        override val value: Byte = 0x31
    }

    public data object WithSSL : Ecr17RequestedConnectionType {
        override val value: Byte = 0x32
    }
}
