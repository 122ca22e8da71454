/*
 * Writes one raw message type out as another, declaring IllegalArgumentException for rejected
 * input.
 */
package pl.jaldevan.protocol.converter

import pl.jaldevan.protocol.shared.message.RawMessage

interface RawWriter<RawInput : RawMessage, RawOutput : RawMessage> {

    @Throws(IllegalArgumentException::class)
    fun write(rawType: RawInput): RawOutput
}
