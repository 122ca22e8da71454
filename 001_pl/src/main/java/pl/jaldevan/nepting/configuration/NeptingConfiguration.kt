/*
 * Holds protocol settings with defaults: intent action, request code, web service address and
 * merchant code, exposed as a ProtocolConfiguration.
 */
package pl.jaldevan.nepting.configuration

import pl.jaldevan.util.configuration.ProtocolConfiguration

data class NeptingConfiguration(
    val action: String = "com.nepting.android.REQUEST",
    val requestCode: Int = 8888,
    val webServiceUrl: String = "https://qualif.nepting.com/nepweb/ws?wsdl",
    val merchantCode: String = "MERCHANT_CODE_PLACEHOLDER"
) : ProtocolConfiguration
