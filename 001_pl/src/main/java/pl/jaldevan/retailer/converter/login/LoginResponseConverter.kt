/*
 * Converts login responses both ways between RTRLoginResponse and RetailerLoginResponse, holding
 * no state and handing each direction to a matching companion function on RetailerLoginResponse.
 */
package pl.jaldevan.retailer.converter.login

import kotlin.reflect.KClass

import pl.jaldevan.nexo.retailerapi.RTRLoginResponse
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.response.RetailerLoginResponse

class LoginResponseConverter : Converter<RetailerLoginResponse, RTRLoginResponse> {
    override val domainType: KClass<RetailerLoginResponse>
        = RetailerLoginResponse::class
    override val rawType: KClass<RTRLoginResponse>
        = RTRLoginResponse::class

    /**
     * Raw-to-domain direction; the result is whatever fromRTRLoginResponse returns.
     */
    override fun convertRaw(from: RTRLoginResponse): RetailerLoginResponse =
        RetailerLoginResponse.fromRTRLoginResponse(from)

    override fun convertDomain(from: RetailerLoginResponse): RTRLoginResponse =
        RetailerLoginResponse.toRTRLoginResponse(from)
}
