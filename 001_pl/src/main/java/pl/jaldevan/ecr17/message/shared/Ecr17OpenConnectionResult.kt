/*
 * Decodes the two-byte result of opening a connection into either Success or one of three failure
 * objects. Each object holds its exact bytes, and invoke matches the input against them as whole
 * arrays.
 */
package pl.jaldevan.ecr17.message.shared

import pl.jaldevan.ecr17.exceptions.UnexpectedBytesException

sealed interface Ecr17OpenConnectionResult {
    val value: ByteArray

    data object Success : Ecr17OpenConnectionResult {
        override val value = byteArrayOf(
            0x30,
            0x30,
        )
    }

    /**
     * Grouping the failures under their own sealed interface lets a caller check for any failure
     * with a single is Failed test and still match each cause separately.
     */
    sealed interface Failed : Ecr17OpenConnectionResult {
        data object RemoteLineNotFound : Failed {
            override val value = byteArrayOf(
                0x30,
                0x31,
            )
        }

        data object SslSessionError : Failed {
            override val value = byteArrayOf(
                0x30,
                0x32,
            )
        }

        data object LineDown : Failed {
            override val value = byteArrayOf(
                0x30,
                0x33,
            )
        }
    }

    companion object {
        /**
         * contentEquals compares the length and then every byte. Input of any other length
         * therefore never matches and throws with the input array. For example, {0x30, 0x32}
         * yields Failed.SslSessionError, and {0x30} throws.
         */
        operator fun invoke(value: ByteArray): Ecr17OpenConnectionResult = when {
            Success.value.contentEquals(value) -> Success
            Failed.RemoteLineNotFound.value.contentEquals(value) -> Failed.RemoteLineNotFound
            Failed.SslSessionError.value.contentEquals(value) -> Failed.SslSessionError
            Failed.LineDown.value.contentEquals(value) -> Failed.LineDown
            else -> throw UnexpectedBytesException(value)
        }
    }
}
