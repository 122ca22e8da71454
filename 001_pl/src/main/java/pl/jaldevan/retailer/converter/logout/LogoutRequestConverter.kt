/*
 * Converts logout requests both ways between RTRLogoutRequest and RetailerLogoutRequest, holding
 * no state and handing each direction to a matching companion function on RetailerLogoutRequest.
 */
package pl.jaldevan.retailer.converter.logout

import kotlin.reflect.KClass

import pl.jaldevan.nexo.retailerapi.RTRLogoutRequest
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.request.RetailerLogoutRequest

class LogoutRequestConverter : Converter<RetailerLogoutRequest, RTRLogoutRequest> {
    override val domainType: KClass<RetailerLogoutRequest>
        = RetailerLogoutRequest::class
    override val rawType: KClass<RTRLogoutRequest>
        = RTRLogoutRequest::class

    override fun convertRaw(from: RTRLogoutRequest): RetailerLogoutRequest =
        RetailerLogoutRequest.fromRTRLogoutRequest(from)

    /**
     * Domain-to-raw direction, the inverse of convertRaw above.
     */
    override fun convertDomain(from: RetailerLogoutRequest): RTRLogoutRequest =
        RetailerLogoutRequest.toRTRLogoutRequest(from)
}
