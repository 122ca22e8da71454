/*
 * Four display targets, each holding the exact string used on the wire.
 */
package pl.jaldevan.nexo.retailerapi.intermediate

enum class RTRDevice(val value: String) {
    CASHIERDISPLAY("CashierDisplay"),
    CUSTOMERDISPLAY("CustomerDisplay"),
    CASHIERINPUT("CashierInput"),
    CUSTOMERINPUT("CustomerInput")
}
