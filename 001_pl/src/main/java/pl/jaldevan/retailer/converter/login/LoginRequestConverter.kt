/*
 * Converts login requests both ways between RTRLoginRequest and RetailerLoginRequest, holding no
 * state and handing each direction to a matching companion function on RetailerLoginRequest.
 */
package pl.jaldevan.retailer.converter.login

import kotlin.reflect.KClass

import pl.jaldevan.nexo.retailerapi.RTRLoginRequest
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.request.RetailerLoginRequest

class LoginRequestConverter : Converter<RetailerLoginRequest, RTRLoginRequest> {
    override val domainType: KClass<RetailerLoginRequest>
        = RetailerLoginRequest::class
    override val rawType: KClass<RTRLoginRequest>
        = RTRLoginRequest::class

    override fun convertRaw(from: RTRLoginRequest): RetailerLoginRequest =
        RetailerLoginRequest.fromRTRRetailerLoginRequest(from)

    /**
     * Domain-to-raw direction, the inverse of convertRaw above.
     */
    override fun convertDomain(from: RetailerLoginRequest): RTRLoginRequest =
        RetailerLoginRequest.toRTRRetailerLoginRequest(from)
}
