/*
 * Successful logout result holding only an optional additionalResponse. The parent is built with
 * no arguments.
 */
package pl.jaldevan.retailer.message.response

data class SuccessRetailerLogoutResponse(
    val additionalResponse: String? = null
) : RetailerLogoutResponse()
