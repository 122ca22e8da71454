/*
 * Wraps any raw message in a Raw carrying an AndroidTransportExtrasBundle for Intent-based
 * transport, with the request code and action taken from NeptingConfiguration. Request and
 * response variants contribute their Intent extras. A Raw contributes its own bundle, so writing a
 * Raw rebuilds it with the configured values.
 */
package pl.jaldevan.nepting.conversion

import pl.jaldevan.nepting.configuration.NeptingConfiguration
import pl.jaldevan.nepting.conversion.contract.NeptingRawWriter
import pl.jaldevan.nepting.message.shared.NeptingRawMessageType
import pl.jaldevan.transport.intent.model.AndroidTransportExtrasBundle

internal class NeptingRawWriterImpl(
    private val neptingConfiguration: NeptingConfiguration
) : NeptingRawWriter {

    override fun write(rawType: NeptingRawMessageType): NeptingRawMessageType.Raw {
        // A null bundle from any variant throws IllegalArgumentException.
        val bundle = when (rawType) {
            is NeptingRawMessageType.NeptingRequest -> rawType.data.extras
            is NeptingRawMessageType.NeptingResponse -> rawType.data.extras
            is NeptingRawMessageType.Raw -> rawType.data.bundle
        } ?: throw IllegalArgumentException("Bundle is empty")

        return NeptingRawMessageType.Raw(
            AndroidTransportExtrasBundle(
                applicationPackage = "",
                requestCode = neptingConfiguration.requestCode,
                action = neptingConfiguration.action,
                bundle = bundle
            )
        )
    }
}
