package pl.jaldevan.retailer.configuration

/**
 * Information about software used in exchanged Retailer messages
 *
 * @property softwareVersion version of the software
 * @property name name of the software
 * @property providerCompanyIdentifier name of the software performer
 * @property description short information about the software
 */
data class SoftwareComponent(
    val softwareVersion: String,
    val name: String,
    val providerCompanyIdentifier: String,
    val description: String? = null
)
