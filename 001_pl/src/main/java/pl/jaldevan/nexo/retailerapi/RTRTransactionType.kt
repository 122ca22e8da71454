package pl.jaldevan.nexo.retailerapi

/**
 * Type of transaction in totals and original transaction data. value is the wire text; both transformers match it exactly.
 */
enum class RTRTransactionType(val value: String) {
    DEBIT("Debit"),
    CREDIT("Credit"),
    ONETIMERESERVATION("OneTimeReservation"),
    FIRSTRESERVATION("FirstReservation"),
    CASHADVANCE("CashAdvance")
}
