/*
 * Holds a failed admin response: optional error-condition text plus optional extension data, kept
 * as given.
 */
package pl.jaldevan.retailer.message.response.admin

data class ErrorRetailerAdminResponse(val additionalExceptionInfo: String? = null,
                                      val responseExtensionData: RetailerAdminResponseExtensionData?) : RetailerAdminResponse()
