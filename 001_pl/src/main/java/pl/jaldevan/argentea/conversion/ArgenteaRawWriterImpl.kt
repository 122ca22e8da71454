/*
 * Turns any classified raw message back into the Raw form. Every branch wraps the same data
 * object, so only the type tag changes.
 */
package pl.jaldevan.argentea.conversion

import pl.jaldevan.argentea.conversion.contract.ArgenteaRawWriter
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageType

internal class ArgenteaRawWriterImpl : ArgenteaRawWriter {

    override fun write(rawType: ArgenteaRawMessageType): ArgenteaRawMessageType.Raw = when (rawType) {
        is ArgenteaRawMessageType.ArgenteaRequest -> ArgenteaRawMessageType.Raw(rawType.data)
        is ArgenteaRawMessageType.ArgenteaResponse -> ArgenteaRawMessageType.Raw(rawType.data)
        is ArgenteaRawMessageType.Raw -> ArgenteaRawMessageType.Raw(rawType.data)
    }


}
