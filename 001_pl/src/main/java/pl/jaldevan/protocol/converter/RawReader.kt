/*
 * Parses one raw message type into another, declaring IllegalArgumentException for rejected input.
 */
package pl.jaldevan.protocol.converter

import pl.jaldevan.protocol.shared.message.RawMessage

interface RawReader<RawInput : RawMessage, RawOutput: RawMessage> {
    @Throws(IllegalArgumentException::class)
    fun parse(rawType: RawInput): RawOutput
}
