/*
 * Builds positive and negative raw till closure responses for tests. Each frame is assembled from
 * STX to ETX in an inner builder. An outer builder then appends the frame and LRCCalculator's
 * result over it.
 */
package pl.jaldevan.ecr17.test.requests

import pl.jaldevan.ecr17.utils.ByteArrayBuilder
import pl.jaldevan.ecr17.utils.LRCCalculator

internal val rawTillClosurePositiveResponse =
    ByteArrayBuilder()
        .apply {
            // Body + LRC part
            val body =
                ByteArrayBuilder()
                    .apply {
                        append(0x02.toByte()) // STX
                        // Empty segments append no bytes, so the positive frame is 4 bytes: STX,
                        // ASCII '0', ASCII 'C' and ETX. The checksum covers those four.
                        append(byteArrayOf())
                        append('0'.code.toByte())
                        append('C'.code.toByte())
                        append(byteArrayOf())
                        append(byteArrayOf())
                        append(byteArrayOf())
                        append(0x03.toByte()) // ETX
                    }
                    .build()

            append(body)
            append(LRCCalculator.calculate(body))
        }
        .build()

internal val rawTillClosureNegativeResponse =
    ByteArrayBuilder()
        .apply {
            // Body + LRC part
            val body =
                ByteArrayBuilder()
                    .apply {
                        append(0x02.toByte()) // STX
                        // The negative frame has four empty segments after 'C' where the positive
                        // has three. None of them adds bytes, so the frame still holds only STX,
                        // '0', 'C' and ETX.
                        append(byteArrayOf())
                        append('0'.code.toByte())
                        append('C'.code.toByte())
                        append(byteArrayOf())
                        append(byteArrayOf())
                        append(byteArrayOf())
                        append(byteArrayOf())
                        append(0x03.toByte()) // ETX
                    }
                    .build()

            append(body)
            append(LRCCalculator.calculate(body))
        }
        .build()
