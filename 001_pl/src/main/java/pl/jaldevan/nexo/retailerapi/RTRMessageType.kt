/*
 * Message type enum, where each constant pairs with its wire string in value.
 */
package pl.jaldevan.nexo.retailerapi

enum class RTRMessageType(val value:String) {
    REQUEST("Request"), RESPONSE("Response"), NOTIFICATION("Notification")
}
