package pl.jaldevan.ecr17.conversion.extensions.request

import pl.jaldevan.ecr17.message.request.Ecr17CloseConnectionRequest
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.request.RetailerLogoutRequest

class Ecr17CloseLineRequestInterProtocolConversion: InterProtocolConversionContract<Ecr17CloseConnectionRequest, RetailerLogoutRequest> {
    override fun shouldBeConverted(message: DomainMessage): Boolean {
        return message is Ecr17CloseConnectionRequest
    }

    /**
     * Every close request maps to the same logout with maintenance allowed. No field of the
     * incoming message is used.
     */
    override fun convert(message: Ecr17CloseConnectionRequest): RetailerLogoutRequest {
        return RetailerLogoutRequest(
            isMaintenanceAllowed = true
        )
    }
}
