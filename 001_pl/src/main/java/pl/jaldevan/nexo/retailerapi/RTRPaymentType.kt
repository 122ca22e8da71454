package pl.jaldevan.nexo.retailerapi

/**
 * Type of payment transaction. value is the wire text; both transformers match it exactly.
 */
enum class RTRPaymentType(val value: String) {
    NORMAL("Normal"),
    REFUND("Refund"),
    ONETIMERESERVATION("OneTimeReservation"),
    FIRSTRESERVATION("FirstReservation"),
    UPDATERESERVATION("UpdateReservation"),
    COMPLETION("Completion"),
    TOKENONLY("TokenOnly"),
    CASHADVANCE("CashAdvance"),
    CASHDEPOSIT("CashDeposit"),
    RECURRING("Recurring"),
    INSTALMENT("Instalment"),
    ISSUERINSTALMENT("IssuerInstalment"),
    PAIDOUT("PaidOut")
}
