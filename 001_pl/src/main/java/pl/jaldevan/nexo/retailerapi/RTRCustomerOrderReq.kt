/*
 * Selects open orders, closed orders or both; value holds the wire text.
 */
package pl.jaldevan.nexo.retailerapi

enum class RTRCustomerOrderReq (val value: String) {
    OPEN("Open"),
    CLOSED("Closed"),
    BOTH("Both")
}
