/*
 * Converts logout requests between RetailerLogoutRequest and RTRLogoutRequest, carrying the
 * maintenance flag as the only field.
 */
package pl.jaldevan.retailer.message.request

import pl.jaldevan.nexo.retailerapi.RTRLogoutRequest
import pl.jaldevan.retailer.RetailerRequest

data class RetailerLogoutRequest(
    val isMaintenanceAllowed: Boolean
) : RetailerRequest {
    companion object {
        fun fromRTRLogoutRequest(from: RTRLogoutRequest): RetailerLogoutRequest {
            // A missing flag in the message becomes false.
            return RetailerLogoutRequest(from.maintenanceAllowed ?: false)
        }

        fun toRTRLogoutRequest(from: RetailerLogoutRequest): RTRLogoutRequest {
            return RTRLogoutRequest(from.isMaintenanceAllowed)
        }
    }
}
