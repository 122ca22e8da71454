/*
 * Builds the raw till closure request fixture: an empty body followed by the LRCCalculator result
 * for that body, assembled in one ByteArrayBuilder.
 */
package pl.jaldevan.ecr17.test.requests

import pl.jaldevan.ecr17.utils.ByteArrayBuilder
import pl.jaldevan.ecr17.utils.LRCCalculator

internal val rawTillClosureRequest =
    ByteArrayBuilder()
        .apply {
            // Body + LRC part
            val body = byteArrayOf()

            append(body)
            append(LRCCalculator.calculate(body))
        }
        .build()
