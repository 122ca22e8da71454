/*
 * Builds four raw terminal totals responses as framed byte arrays for tests: a positive one, a
 * positive one with zero totals, and two negative ones. Each frame is assembled from STX to ETX in
 * an inner ByteArrayBuilder. An outer builder then appends that frame followed by LRCCalculator's
 * result over it. The variants share the terminal id and the trailing zeros, and differ only in
 * the confirm status and the field after it.
 */
package pl.jaldevan.ecr17.test.requests

import kotlin.text.Charsets

import pl.jaldevan.ecr17.utils.ByteArrayBuilder
import pl.jaldevan.ecr17.utils.LRCCalculator

internal val rawTerminalTotalsPositiveResponse =
    ByteArrayBuilder()
        .apply {
            // Body + LRC part
            val body =
                ByteArrayBuilder()
                    .apply {
                        append(0x02.toByte()) // STX
                        // US_ASCII gives one byte per character, so the terminal id fills exactly
                        // 8 bytes right after STX.
                        append("12345678".toByteArray(Charsets.US_ASCII)) // Terminal id
                        append('0'.code.toByte())
                        append('T'.code.toByte())
                        append("00".toByteArray(Charsets.US_ASCII)) // Confirm status
                        // This field is empty in the positive response, so the frame is 20 bytes:
                        // 1 STX + 8 id + 1 + 1 + 2 status + 0 + 6 zeros + 1 ETX. The other
                        // variants put 16 zeros here and reach 36 bytes.
                        append("".toByteArray(Charsets.US_ASCII))
                        // These are six ASCII '0' bytes (0x30 each), not zero bytes.
                        append(ByteArray(6) { '0'.code.toByte() })
                        append(0x03.toByte()) // ETX
                    }
                    .build()

            append(body)
            // The checksum input is the completed frame, including STX and ETX, so editing any
            // field changes this trailing value.
            append(LRCCalculator.calculate(body))
        }
        .build()

internal val rawTerminalTotalsPositiveZeroResponse =
    ByteArrayBuilder()
        .apply {
            // Body + LRC part
            val body =
                ByteArrayBuilder()
                    .apply {
                        append(0x02.toByte()) // STX
                        append("12345678".toByteArray(Charsets.US_ASCII)) // Terminal id
                        append('0'.code.toByte())
                        append('T'.code.toByte())
                        append("00".toByteArray(Charsets.US_ASCII)) // Confirm status
                        // Sixteen ASCII zeros stand where the positive response has an empty
                        // field; this is the only difference from it.
                        append("0000000000000000".toByteArray(Charsets.US_ASCII))
                        append(ByteArray(6) { '0'.code.toByte() })
                        append(0x03.toByte()) // ETX
                    }
                    .build()

            append(body)
            append(LRCCalculator.calculate(body))
        }
        .build()

internal val rawTerminalTotalsNegativeKoResponse =
    ByteArrayBuilder()
        .apply {
            // Body + LRC part
            val body =
                ByteArrayBuilder()
                    .apply {
                        append(0x02.toByte()) // STX
                        append("12345678".toByteArray(Charsets.US_ASCII)) // Terminal id
                        append('0'.code.toByte())
                        append('T'.code.toByte())
                        // This response differs from the zero-totals positive one only in this
                        // status pair.
                        append("01".toByteArray(Charsets.US_ASCII)) // Confirm status
                        append("0000000000000000".toByteArray(Charsets.US_ASCII))
                        append(ByteArray(6) { '0'.code.toByte() })
                        append(0x03.toByte()) // ETX
                    }
                    .build()

            append(body)
            append(LRCCalculator.calculate(body))
        }
        .build()

internal val rawTerminalTotalsNegativeUnknownTagResponse =
    ByteArrayBuilder()
        .apply {
            // Body + LRC part
            val body =
                ByteArrayBuilder()
                    .apply {
                        append(0x02.toByte()) // STX
                        append("12345678".toByteArray(Charsets.US_ASCII)) // Terminal id
                        append('0'.code.toByte())
                        append('T'.code.toByte())
                        // Apart from this status pair, the frame matches the "01" response byte
                        // for byte.
                        append("09".toByteArray(Charsets.US_ASCII)) // Confirm status
                        append("0000000000000000".toByteArray(Charsets.US_ASCII))
                        append(ByteArray(6) { '0'.code.toByte() })
                        append(0x03.toByte()) // ETX
                    }
                    .build()

            append(body)
            append(LRCCalculator.calculate(body))
        }
        .build()
