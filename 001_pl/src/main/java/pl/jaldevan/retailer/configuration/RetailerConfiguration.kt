package pl.jaldevan.retailer.configuration

import pl.jaldevan.util.configuration.ProtocolConfiguration

/**
 * Configuration for Retailer instance
 *
 * @property poiID Point Of Interaction ID
 * @property saleID Sale ID
 * @property operatorLanguage operator language code
 * @property softwareComponent description of used software in exchanged messages
 * @property operatorId operator identifier
 */
data class RetailerConfiguration(
    val poiID: String = "PayOnSite",
    val saleID: String,
    val operatorLanguage: String = "PL",
    val softwareComponent: SoftwareComponent,
    val operatorId: String = "App2AppOperator"
) : ProtocolConfiguration
