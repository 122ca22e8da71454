/*
 * Turns an ECR17 open connection request into a retailer login request. The sale software identity
 * and the operator language all come from configuration.
 */
package pl.jaldevan.ecr17.conversion.extensions.request

import org.threeten.bp.LocalDateTime

import pl.jaldevan.ecr17.configuration.Ecr17Configuration
import pl.jaldevan.ecr17.message.request.Ecr17OpenConnectionRequest
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.converter.utils.RetailerSaleSoftware
import pl.jaldevan.retailer.message.request.RetailerLoginRequest

class Ecr17OpenLineRequestInterProtocolConversion(
    private val ecr17Configuration: Ecr17Configuration
) : InterProtocolConversionContract<Ecr17OpenConnectionRequest, RetailerLoginRequest> {

    override fun shouldBeConverted(message: DomainMessage): Boolean {
        return message is Ecr17OpenConnectionRequest
    }

    /**
     * The incoming message is not read. Two logins built with the same configuration differ only
     * in dateTime, which is passed as a LocalDateTime object rather than as formatted text.
     */
    override fun convert(message: Ecr17OpenConnectionRequest): RetailerLoginRequest {
        return RetailerLoginRequest(
            dateTime = LocalDateTime.now(),
            saleSoftware = RetailerSaleSoftware(
                providerIdentification = ecr17Configuration.providerID,
                applicationName = ecr17Configuration.applicationName,
                softwareVersion = ecr17Configuration.softwareVersion
            ),
            operatorLanguage = ecr17Configuration.operatorLanguage
        )
    }
}
