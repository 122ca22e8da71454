/*
 * Turns single message-code bytes into a closed set of singleton objects and back. Each object
 * carries its own byte in value, and the companion's invoke maps an incoming byte to the matching
 * object. Because the interface is sealed, a when over Ecr17MessageCode can cover every case
 * without an else branch. Any byte outside the set makes decoding throw UnexpectedBytesException,
 * so callers reading raw input must handle that exception.
 */
package pl.jaldevan.ecr17.message.shared

import pl.jaldevan.ecr17.exceptions.UnexpectedBytesException

sealed interface Ecr17MessageCode {
    /**
     * The byte this code is sent and received as. All twenty-two objects hold distinct bytes, so a
     * byte can never map to two codes.
     */
    val value: Byte

    data object P : Ecr17MessageCode {
        /**
         * toByte keeps the low eight bits of the Int literal. Every literal here is below 0x80, so
         * the stored byte equals the literal and compares equal to the same byte read from a
         * stream.
         */
        override val value = 0x50.toByte()
    }

    data object P_LOWER : Ecr17MessageCode {
        override val value = 0x70.toByte()
    }

    data object E : Ecr17MessageCode {
        override val value = 0x45.toByte()
    }

    data object E_LOWER : Ecr17MessageCode {
        override val value = 0x65.toByte()
    }

    data object V : Ecr17MessageCode {
        override val value = 0x56.toByte()
    }

    data object X : Ecr17MessageCode {
        override val value = 0x58.toByte()
    }

    data object A : Ecr17MessageCode {
        override val value = 0x41.toByte()
    }

    data object C : Ecr17MessageCode {
        override val value = 0x43.toByte()
    }

    data object C_LOWER : Ecr17MessageCode {
        override val value = 0x63.toByte()
    }

    data object T : Ecr17MessageCode {
        override val value = 0x54.toByte()
    }

    data object S : Ecr17MessageCode {
        override val value = 0x53.toByte()
    }

    data object H : Ecr17MessageCode {
        override val value = 0x48.toByte()
    }

    data object D : Ecr17MessageCode {
        override val value = 0x44.toByte()
    }

    data object S_LOWER : Ecr17MessageCode {
        override val value = 0x73.toByte()
    }

    data object U : Ecr17MessageCode {
        override val value = 0x55.toByte()
    }

    data object G : Ecr17MessageCode {
        override val value = 0x47.toByte()
    }

    data object B : Ecr17MessageCode {
        override val value = 0x42.toByte()
    }

    data object L : Ecr17MessageCode {
        override val value = 0x4C.toByte()
    }

    data object L_LOWER : Ecr17MessageCode {
        override val value = 0x6C.toByte()
    }

    data object R : Ecr17MessageCode {
        override val value = 0x52.toByte()
    }

    data object I_LOWER : Ecr17MessageCode {
        override val value = 0x69.toByte()
    }

    data object V_LOWER : Ecr17MessageCode {
        override val value = 0x76.toByte()
    }

    companion object {
        /**
         * Compares the byte against each object's value in turn and returns the first match; the
         * order does not matter because no two values are equal. For example, byte 0x58 returns X,
         * while 0x00 matches no branch and throws UnexpectedBytesException carrying a one-element
         * array with that byte.
         */
        operator fun invoke(value: Byte): Ecr17MessageCode =
            when (value) {
                P.value -> P
                P_LOWER.value -> P_LOWER
                E.value -> E
                E_LOWER.value -> E_LOWER
                V.value -> V
                X.value -> X
                A.value -> A
                C.value -> C
                C_LOWER.value -> C_LOWER
                T.value -> T
                S.value -> S
                H.value -> H
                D.value -> D
                S_LOWER.value -> S_LOWER
                U.value -> U
                G.value -> G
                B.value -> B
                L.value -> L
                L_LOWER.value -> L_LOWER
                R.value -> R
                I_LOWER.value -> I_LOWER
                V_LOWER.value -> V_LOWER
                else -> throw UnexpectedBytesException(byteArrayOf(value))
            }
    }
}
