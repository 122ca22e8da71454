/*
 * Wraps an optional admin extension as a retailer request, with a companion factory that builds
 * the RTR admin request.
 */
package pl.jaldevan.retailer.message.request

import pl.jaldevan.nexo.retailerapi.admin.RTRAdminRequest
import pl.jaldevan.retailer.RetailerRequest
import pl.jaldevan.retailer.converter.utils.RetailerAdminExtension

data class RetailerAdminRequest (
    val adminExtension: RetailerAdminExtension? = null
) : RetailerRequest
{
    companion object {
        /**
         * Builds the RTR request from the passed string alone; no instance field is used.
         */
        fun toRTRAdminRequest(from: String?): RTRAdminRequest =
            RTRAdminRequest(from)
    }
}
