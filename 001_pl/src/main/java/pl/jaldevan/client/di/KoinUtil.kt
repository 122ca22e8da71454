/*
 * Adds a Scope extension that returns the first configuration of a reified subtype from the
 * registered List<ProtocolConfiguration>.
 */
package pl.jaldevan.client.di

import org.koin.core.scope.Scope
import pl.jaldevan.util.configuration.ProtocolConfiguration

object KoinUtil {
    /**
     * Extracts the first ProtocolConfiguration of the requested type from the list registered in Koin.
     */
    inline fun <reified ConfigurationType : ProtocolConfiguration> Scope.getProtocolConfiguration(): ConfigurationType {
        // Koin fails here if no List<ProtocolConfiguration> is bound.
        val protocolConfigurationList = get<List<ProtocolConfiguration>>()
        var wantedProtocolConfiguration: ProtocolConfiguration? = null

        for (protocolConfiguration in protocolConfigurationList) {
            if (protocolConfiguration is ConfigurationType) {
                wantedProtocolConfiguration = protocolConfiguration
                // The first match wins, so later entries of the same type are ignored.
                break
            }
        }

        // If nothing matched, casting null to the non-null type throws.
        return wantedProtocolConfiguration as ConfigurationType
    }
}
