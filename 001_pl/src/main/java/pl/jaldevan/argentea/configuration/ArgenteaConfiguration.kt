/*
 * Holds the application package that ArgenteaRawReaderImpl compares against, plus a communication
 * authority with a default value.
 */
package pl.jaldevan.argentea.configuration

import pl.jaldevan.util.configuration.ProtocolConfiguration

data class ArgenteaConfiguration(
    val applicationPackage: String,
    val communicationAuthority: String = "com.argentea"
) : ProtocolConfiguration {
}
