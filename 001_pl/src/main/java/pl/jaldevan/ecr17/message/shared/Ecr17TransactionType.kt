/*
 * Maps a three-byte ASCII transaction-type code to one of five singleton objects. The objects'
 * value bytes serve both when bytes are written out and when the companion's invoke looks a code
 * up. Any code outside the five makes invoke throw UnexpectedBytesException.
 */
package pl.jaldevan.ecr17.message.shared

import pl.jaldevan.ecr17.exceptions.UnexpectedBytesException

sealed interface Ecr17TransactionType {
    val value: ByteArray

    companion object {
        /**
         * Arrays are compared with contentEquals because ByteArray equality is by reference. The
         * five codes are tried in a fixed order, and the first match wins. An empty array or one
         * not exactly three bytes long matches nothing and throws.
         */
        operator fun invoke(value: ByteArray): Ecr17TransactionType = when {
            value.contentEquals(ICC.value) -> ICC
            value.contentEquals(MAG.value) -> MAG
            value.contentEquals(MAN.value) -> MAN
            value.contentEquals(CLM.value) -> CLM
            value.contentEquals(CLI.value) -> CLI
            else -> throw UnexpectedBytesException(value)
        }
    }

    data object MAG: Ecr17TransactionType {
        override val value: ByteArray = byteArrayOf(
            0x4D, // M
            0x41, // A
            0x47  // G
        )
    }

    data object MAN: Ecr17TransactionType {
        override val value: ByteArray = byteArrayOf(
            0x4D, // M
            0x41, // A
            0x4E  // N
        )
    }

    data object ICC: Ecr17TransactionType {
        override val value: ByteArray = byteArrayOf(
            0x49, // I
            0x43, // C
            0x43  // C
        )
    }

    data object CLM: Ecr17TransactionType {
        override val value: ByteArray = byteArrayOf(
            0x43, // C
            0x4C, // L
            0x4D  // M
        )
    }

    data object CLI: Ecr17TransactionType {
        override val value: ByteArray = byteArrayOf(
            0x43, // C
            0x4C, // L
            0x49  // I
        )
    }
}
