/*
 * Holds a successful admin response: optional additional response text plus optional extension
 * data.
 */
package pl.jaldevan.retailer.message.response.admin

data class SuccessRetailerAdminResponse(val additionalResponse: String? = null,
                                        val responseExtensionData: RetailerAdminResponseExtensionData?) : RetailerAdminResponse()
