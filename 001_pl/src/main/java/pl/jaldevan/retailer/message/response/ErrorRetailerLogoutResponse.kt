package pl.jaldevan.retailer.message.response

/**
 * Error logout response.
 *
 * @property additionalExceptionInfo additional description for error with operation
 */
data class ErrorRetailerLogoutResponse(
    val additionalExceptionInfo: String? = null
) : RetailerLogoutResponse()
