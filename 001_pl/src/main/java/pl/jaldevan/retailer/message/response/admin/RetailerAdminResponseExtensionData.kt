/*
 * Carries the outcome of an admin action, with a success flag and optional merchant, terminal and
 * error details. It copies them field by field to and from the RTR counterpart.
 */
package pl.jaldevan.retailer.message.response.admin

import pl.jaldevan.nexo.retailerapi.admin.RTRAdminResponseExtensionData

data class RetailerAdminResponseExtensionData(val action: String,
                                              val success: Boolean,
                                              val merchantID: String? = null,
                                              val terminalID: String? = null,
                                              val merchantName: String? = null,
                                              val location: String? = null,
                                              val serialNumber: String? = null,
                                              val errorMessage: String? = null) {
    /**
     * Arguments are passed by position, so their order must match the parameter order of the
     * RTRAdminResponseExtensionData constructor.
     */
    fun toRTRAdminResponseExtensionData() = RTRAdminResponseExtensionData(
        action,
        success,
        merchantID,
        terminalID,
        merchantName,
        location,
        serialNumber,
        errorMessage
    )

    companion object {
        // Inverse of the method above: all eight fields are copied unchanged and by position, in
        // the same order.
        fun fromRTRAdminResponseExtensionData(from: RTRAdminResponseExtensionData) = RetailerAdminResponseExtensionData(
            from.action,
            from.success,
            from.merchantID,
            from.terminalID,
            from.merchantName,
            from.location,
            from.serialNumber,
            from.errorMessage
        )
    }
}
