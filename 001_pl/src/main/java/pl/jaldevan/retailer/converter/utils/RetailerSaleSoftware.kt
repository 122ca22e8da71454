package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTRSaleSoftware

/**
 * Sale software of an application, component, or service of the Sale System
 */
data class RetailerSaleSoftware
/**
 * Sale software is the part of the Sale System description.
 *
 * @constructor
 * @param providerIdentification  name of the sale software(s) provider
 * @param applicationName of the software
 * @param softwareVersion version of the corresponding software
 * @param description of the software
 */(
        val providerIdentification: String,
        val applicationName: String,
        val softwareVersion: String,
        val description: String? = null
) {
    // Copies all four fields, including description, so a null description stays null on the RTR
    // side.
    fun toRTRSaleSoftware(): RTRSaleSoftware {
        return RTRSaleSoftware(
                providerIdentification = providerIdentification,
                applicationName = applicationName,
                softwareVersion = softwareVersion,
                componentDescription = description
        )
    }

    companion object {

        /**
         * Convert a list of [RTRSaleSoftware] to a list of [RetailerSaleSoftware].
         * The description is not carried over.
         *
         * @param from            list of [RTRSaleSoftware] objects to convert
         * @return list of [RetailerSaleSoftware] objects
         */
        fun fromRTRSaleSoftware(from: List<RTRSaleSoftware>): List<RetailerSaleSoftware> = from.map {
                // Description is left at its default null, so converting to RTR and back always
                // loses it. The other three fields are copied unchanged, and an empty list gives
                // an empty list.
                RetailerSaleSoftware(
                        providerIdentification = it.providerIdentification,
                        applicationName = it.applicationName,
                        softwareVersion = it.softwareVersion
                )
        }
    }
}
