/*
 * Lists the card entry methods, each carrying the exact text it serializes to.
 */
package pl.jaldevan.lti.message.models

enum class PaymentEntryMethod(val value: String) {
    MAGSTRIPE("MAGSTRIPE"),
    ICC("ICC"),
    CTLS("CTLS"),
    QR("QR"),
    MANUAL("MANUAL")
}
