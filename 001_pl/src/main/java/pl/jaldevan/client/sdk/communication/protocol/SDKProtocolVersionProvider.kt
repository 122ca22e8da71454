/*
 * Reports a fixed version string for a protocol name, but only when a protocol of the matching
 * class is in the configured list. Otherwise it returns null. For example, RETAILER returns "1.6"
 * if the list holds a RetailerProtocol, and null for an empty list.
 */
package pl.jaldevan.client.sdk.communication.protocol

import pl.jaldevan.aidl.kotlin.model.ProtocolName
import pl.jaldevan.argentea.ArgenteaProtocol
import pl.jaldevan.concerte.ConcerteProtocol
import pl.jaldevan.ecr17.Ecr17Protocol
import pl.jaldevan.lti.LtiProtocol
import pl.jaldevan.nepting.NeptingProtocol
import pl.jaldevan.protocol.Protocol
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage
import pl.jaldevan.retailer.RetailerProtocol

/**
 * The order of the list does not matter, because each branch only tests whether an instance of the
 * matching class is present.
 */
class SDKProtocolVersionProvider(
    private val protocolConfiguration: List<Protocol<out RawMessage, DomainMessage>>
) {

    /**
     * Any name not matched below falls through to else and yields null.
     */
    fun provideVersion(protocolName: ProtocolName): String? =
        when {
            protocolName == ProtocolName.ARGENTEA -> {
                // The found instance is used only as a presence check; the version string comes
                // from the literal in the let block, not from the protocol object.
                protocolConfiguration.firstOrNull {
                    it is ArgenteaProtocol
                }
                    ?.let {
                        "0.1-0-2832c4a"
                    }
            }

            protocolName == ProtocolName.ECR17 -> {
                protocolConfiguration.firstOrNull {
                    it is Ecr17Protocol
                }
                    ?.let {
                        "0.1.0-2832c4a"
                    }
            }

            protocolName == ProtocolName.LTI -> {
                protocolConfiguration.firstOrNull {
                    it is LtiProtocol
                }
                    ?.let {
                        "0.1.0-2832c4a"
                    }
            }

            protocolName == ProtocolName.NEPTING -> {
                protocolConfiguration.firstOrNull {
                    it is NeptingProtocol
                }
                    ?.let {
                        "0.1.1-2832c4a"
                    }
            }

            protocolName == ProtocolName.RETAILER -> {
                protocolConfiguration.firstOrNull {
                    it is RetailerProtocol
                }
                    ?.let {
                        "1.6"
                    }
            }

            // A CONCERTE name with no ConcerteProtocol configured returns null, the same as an
            // unknown name.
            protocolName == ProtocolName.CONCERTE -> {
                protocolConfiguration.firstOrNull {
                    it is ConcerteProtocol
                }
                    ?.let {
                        "0.1.0-2832c4a"
                    }
            }

            else -> null
        }
}
