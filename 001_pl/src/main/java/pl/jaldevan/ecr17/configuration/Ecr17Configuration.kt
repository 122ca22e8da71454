/*
 * Holds the settings an ECR17 protocol is built from; only currencyAlpha has a default, "EUR", so
 * every other field must be supplied.
 */
package pl.jaldevan.ecr17.configuration

import pl.jaldevan.util.configuration.ProtocolConfiguration

data class Ecr17Configuration(
    val terminalId: String,
    val currencyAlpha: String = "EUR",
    val operatorLanguage: String,
    val applicationName: String,
    val providerID: String,
    val softwareVersion: String,
    val saleId: String,
    val poiId: String
) : ProtocolConfiguration
