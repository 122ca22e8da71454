package pl.jaldevan.ecr17.message.shared

import pl.jaldevan.ecr17.exceptions.UnexpectedBytesException

/**
 * Ecr17PrinterToggle is a type which defines if result should be printed:
 * [Disabled] or [Enabled].
 */
public sealed interface Ecr17PrinterToggle {
    public val value: Byte

    public companion object {

        /**
         * Factory method which returns [Disabled] or [Enabled] depending on [value].
         *
         * @param value '0' - 0x30 for [Disabled], '1' - 0x31 for [Enabled]
         *
         * @throws [UnexpectedBytesException] if value is different that one of specified above
         * @return Ecr17PrinterToggle
         */
        public operator fun invoke(value: Byte): Ecr17PrinterToggle {
            return when {
                value == Disabled.value -> Disabled
                value == Enabled.value -> Enabled
                else -> throw UnexpectedBytesException(byteArrayOf(value))
            }
        }
    }

    public data object Disabled : Ecr17PrinterToggle {
        override val value: Byte = 0x30
    }

    public data object Enabled : Ecr17PrinterToggle {
        override val value: Byte = 0x31
    }
}
