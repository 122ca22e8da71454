package pl.jaldevan.ecr17.message.shared

/**
 * Ecr17Presence is a type which defines presence of some information:
 * [ABSENT] which is represented by 1 byte ASCII character 0 (0x30)
 * [PRESENT] which is represented by 1 byte ASCII character 1 (0x31)
 */
public enum class Ecr17Presence(public val value: Byte) {
    ABSENT(value = 0x30),
    PRESENT(value = 0x31);

    public companion object {

        /**
         * Factory method which creates a [Ecr17Presence] from [value]
         *
         * @param value single byte ASCII character ('0' - 0x30, '1' - 0x31)
         *
         * @throws IllegalArgumentException when value is different that one of specified above
         * @return Ecr17Presence
         */
        public fun from(value: Byte): Ecr17Presence {
            return Ecr17Presence.values().find {
                it.value == value
            } ?: throw IllegalArgumentException("Unknown Ecr17Presence value: $value")
        }
    }
}
