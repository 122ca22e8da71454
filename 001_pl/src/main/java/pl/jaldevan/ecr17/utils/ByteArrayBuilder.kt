/*
 * Accumulates bytes in call order through the append overloads, and build hands back the result.
 * Each append replaces the accumulator with a new concatenated array, so an array already returned
 * by build is not changed by later appends.
 */
package pl.jaldevan.ecr17.utils

class ByteArrayBuilder {
    private var accumulator: ByteArray = ByteArray(0)

    fun append(value: ByteArray) {
        accumulator += value
    }

    fun append(value: Byte) {
        accumulator += value
    }

    // Appends exactly `size` bytes: truncates longer values, pads shorter ones per fillRestWith
    fun append(size: Int, value: ByteArray, fillRestWith: FillRestStrategy) {
        if (size == value.size) {
            accumulator += value
            return
        }

        if (size < value.size) {
            accumulator += value.copyOfRange(0, size)
            return
        }

        when (fillRestWith) {
            is FillStart -> {
                // With size 4 and value [1, 2], FillStart(0) gives [0, 0, 1, 2] and FillEnd(0)
                // gives [1, 2, 0, 0].
                accumulator += ByteArray(size - value.size) { fillRestWith.byte } + value
            }
            is FillEnd -> {
                accumulator += value
                accumulator += ByteArray(size - value.size) { fillRestWith.byte }
            }
        }
    }

    fun append(value: Byte, times: Int) {
        accumulator += ByteArray(times) { value }
    }

    fun build(): ByteArray = accumulator
}
