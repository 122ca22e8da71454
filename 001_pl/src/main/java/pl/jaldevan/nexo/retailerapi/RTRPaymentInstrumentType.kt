/*
 * Lists the payment instrument kinds, each paired with the exact string used on the wire.
 */
package pl.jaldevan.nexo.retailerapi

enum class RTRPaymentInstrumentType(val value: String) {
    CARD("Card"),
    CHECK("Check"),
    MOBILE("Mobile"),
    STOREDVALUE("StoredValue"),
    CASH("Cash")
}
