/*
 * Serializes typed Concerte messages to Raw bytes. A request or response wrapper is reduced to its
 * populated sub-message, rendered as a hex string by TlvConverter, then encoded to bytes.
 */
package pl.jaldevan.concerte.conversion.contract

import pl.jaldevan.concerte.conversion.message
import pl.jaldevan.concerte.message.TLVConcerteRequest
import pl.jaldevan.concerte.message.TLVConcerteResponse
import pl.jaldevan.concerte.message.shared.ConcerteRawMessageType
import pl.jaldevan.nexo.tlvconverter.TlvConverter

class ConcerteRawWriterImpl(
    private val tlvConverter: TlvConverter
) : ConcerteRawWriter {

    /**
     * Raw input is returned unchanged. For Request and Response, a null from toByteArray (no field
     * set, or no hex string) makes !! throw NullPointerException.
     */
    override fun write(rawType: ConcerteRawMessageType): ConcerteRawMessageType.Raw =
        when (rawType) {
            is ConcerteRawMessageType.Request -> ConcerteRawMessageType.Raw(
                data = rawType.data.toByteArray()!!
            )
            is ConcerteRawMessageType.Response -> ConcerteRawMessageType.Raw(
                data = rawType.data.toByteArray()!!
            )
            is ConcerteRawMessageType.Raw -> rawType
        }

    fun TLVConcerteRequest.toByteArray() = this.message()?.let {
        tlvConverter.toHexString(it)?.encodeToByteArray()
    }

    fun TLVConcerteResponse.toByteArray() = message()?.let {
        tlvConverter.toHexString(it)?.encodeToByteArray()
    }
}
