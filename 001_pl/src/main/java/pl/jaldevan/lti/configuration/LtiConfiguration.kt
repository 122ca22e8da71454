package pl.jaldevan.lti.configuration

import pl.jaldevan.util.configuration.ProtocolConfiguration

/**
 * Configuration of the Lti protocol
 *
 * @property merchantId The ID of the merchant.
 * @property terminalId The ID of the terminal.
 * @property saleID Transaction sale ID.
 * @property merchantName The name of the merchant.
 * @property vpjSoftwareVersion The version of the application software.
 * @property hardwareType The type of device hardware.
 * @property logLevel The log level for the application.
 * @property osVersion The os version for the application.
 */
data class LtiConfiguration(
    val merchantId: String = "MERCHANT_ID_PLACEHOLDER",
    val terminalId: String = "LTI00007",
    val saleID: String = "MasterApplication",
    val merchantName: String = "Sample Merchant",
    val vpjSoftwareVersion: String = "1.0.r1234",
    val hardwareType: String = "a920 pro",
    val logLevel: String = "DEBUG",
    val osVersion: String = "1.0.r1234"
) : ProtocolConfiguration
