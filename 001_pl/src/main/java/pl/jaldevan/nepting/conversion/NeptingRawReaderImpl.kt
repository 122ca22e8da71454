/*
 * Classifies a raw bundle by its MESSAGE_NAME extra. The bundle is copied into a fresh Intent's
 * extras and wrapped as a NeptingRequest for PosRequest or as a NeptingResponse for PosResponse. A
 * missing name, or any other name, throws IllegalArgumentException.
 */
package pl.jaldevan.nepting.conversion

import android.content.Intent
import pl.jaldevan.nepting.conversion.contract.NeptingRawReader
import pl.jaldevan.nepting.message.shared.NeptingMessageName
import pl.jaldevan.nepting.message.shared.NeptingRawMessageType

internal class NeptingRawReaderImpl : NeptingRawReader {

    override fun parse(rawType: NeptingRawMessageType.Raw): NeptingRawMessageType {
        // The inner return exits parse directly; the elvis branch runs only when MESSAGE_NAME is
        // absent.
        rawType.data.bundle.getString("MESSAGE_NAME")?.let { NeptingMessageName(it) }?.let { data ->
            return when {
                NeptingMessageName.PosRequest == data -> {
                    val tempIntent = Intent()
                    tempIntent.putExtras(rawType.data.bundle)
                    NeptingRawMessageType.NeptingRequest(tempIntent)
                }
                NeptingMessageName.PosResponse == data -> {
                    val tempIntent = Intent()
                    tempIntent.putExtras(rawType.data.bundle)
                    NeptingRawMessageType.NeptingResponse(tempIntent)
                }
                else -> throw IllegalArgumentException("MESSAGE_NAME is null")
            }
        } ?: throw IllegalArgumentException("MESSAGE_NAME is null")
    }
}
