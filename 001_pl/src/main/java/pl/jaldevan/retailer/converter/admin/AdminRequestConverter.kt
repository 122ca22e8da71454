/*
 * Converts admin requests whose only content carried in either direction is the admin extension
 * held in the raw serviceIdentification. An injected AdminRequestExtensionParser decodes it
 * inbound and encodes it outbound, so both directions depend on that parser's format.
 */
package pl.jaldevan.retailer.converter.admin

import pl.jaldevan.nexo.retailerapi.admin.RTRAdminRequest
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.request.RetailerAdminRequest
import pl.jaldevan.retailer.parser.admin.AdminRequestExtensionParser

internal class AdminRequestConverter(private val parser: AdminRequestExtensionParser) :
    Converter<RetailerAdminRequest, RTRAdminRequest> {

    override val domainType = RetailerAdminRequest::class

    override val rawType = RTRAdminRequest::class

    override fun convertRaw(from: RTRAdminRequest): RetailerAdminRequest {
        // No other raw field is read; serviceIdentification alone feeds the domain object.
        return RetailerAdminRequest(adminExtension = parser.decode(from.serviceIdentification))
    }

    override fun convertDomain(from: RetailerAdminRequest): RTRAdminRequest {
        // Encoding happens first, and toRTRAdminRequest receives the encoded extension rather than
        // the domain request.
        return RetailerAdminRequest.toRTRAdminRequest(parser.encode(from.adminExtension))
    }
}
