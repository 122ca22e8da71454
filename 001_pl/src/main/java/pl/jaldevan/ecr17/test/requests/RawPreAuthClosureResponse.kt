/*
 * Builds six raw pre-auth closure response fixtures as byte arrays for tests: positive and
 * negative, each plain, with DCC accepted, and with DCC declined. Each one runs the same two steps
 * inside a ByteArrayBuilder: append a body, then append LRCCalculator's result for that same body,
 * then build. All six bodies are empty, so each value holds only what the checksum step appends.
 */
package pl.jaldevan.ecr17.test.requests

import pl.jaldevan.ecr17.utils.ByteArrayBuilder
import pl.jaldevan.ecr17.utils.LRCCalculator

internal val rawPositivePreAuthClosureResponse =
    ByteArrayBuilder()
        .apply {
            // Body + LRC part
            val body = byteArrayOf()

            append(body)
            // The checksum is taken over the finished body, so it has to be appended after it. Any
            // byte later added to the body means the checksum must be recomputed from the new
            // body.
            append(LRCCalculator.calculate(body))
        }
        .build()

internal val rawNegativePreAuthClosureResponse =
    ByteArrayBuilder()
        .apply {
            // Body + LRC part
            val body = byteArrayOf()

            append(body)
            append(LRCCalculator.calculate(body))
        }
        .build()

internal val withDccAcceptedRawPositivePreAuthClosureResponse =
    ByteArrayBuilder()
        .apply {
            // Body + LRC part
            val body = byteArrayOf()

            append(body)
            append(LRCCalculator.calculate(body))
        }
        .build()

internal val withDccAcceptedRawNegativePreAuthClosureResponse =
    ByteArrayBuilder()
        .apply {
            // Body + LRC part
            val body = byteArrayOf()

            append(body)
            append(LRCCalculator.calculate(body))
        }
        .build()

internal val withDccDeclinedRawPositivePreAuthClosureResponse =
    ByteArrayBuilder()
        .apply {
            // Body + LRC part
            val body = byteArrayOf()

            append(body)
            append(LRCCalculator.calculate(body))
        }
        .build()

internal val withDccDeclinedRawNegativePreAuthClosureResponse =
    ByteArrayBuilder()
        .apply {
            // Body + LRC part
            val body = byteArrayOf()

            append(body)
            append(LRCCalculator.calculate(body))
        }
        .build()
