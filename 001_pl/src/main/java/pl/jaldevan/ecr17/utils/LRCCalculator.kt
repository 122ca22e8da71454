/*
 * XORs every byte, taken as 0 to 255, into a seed of 127 and truncates the result to a Byte, so an
 * empty array gives 127.
 */
package pl.jaldevan.ecr17.utils

class LRCCalculator {
    companion object {
        fun calculate(
            byteArray: ByteArray
        ) =
            byteArray.fold(Byte.MAX_VALUE.toInt()) { acc, b -> acc.xor(0xFF and b.toInt()) }.toByte()
    }
}
