/*
 * Converts logout responses both ways between RTRLogoutResponse and RetailerLogoutResponse,
 * holding no state and handing each direction to a matching companion function on
 * RetailerLogoutResponse.
 */
package pl.jaldevan.retailer.converter.logout

import kotlin.reflect.KClass

import pl.jaldevan.nexo.retailerapi.RTRLogoutResponse
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.response.RetailerLogoutResponse

class LogoutResponseConverter: Converter<RetailerLogoutResponse,RTRLogoutResponse> {
    override val domainType: KClass<RetailerLogoutResponse>
        = RetailerLogoutResponse::class

    override val rawType: KClass<RTRLogoutResponse>
        = RTRLogoutResponse::class

    /**
     * Raw-to-domain direction; the block body adds no logic beyond returning the companion
     * function's result.
     */
    override fun convertRaw(from: RTRLogoutResponse): RetailerLogoutResponse {
        return RetailerLogoutResponse.fromRTRLogoutResponse(from)
    }

    override fun convertDomain(from: RetailerLogoutResponse): RTRLogoutResponse {
        return RetailerLogoutResponse.toRTRLogoutResponse(from)
    }

}
