/*
 * Enumerates the message categories, each holding the exact string it is read from and written as.
 */
package pl.jaldevan.nexo.retailerapi

enum class RTRMessageCategory(val value: String) {
    ABORT("Abort"),
    ADMIN("Admin"),
    BALANCEINQUIRY("BalanceInquiry"),
    BATCH("Batch"),
    CARDACQUISITION("CardAcquisition"),
    /**
     * The wire string keeps APDU in capitals, and matching is case-sensitive.
     */
    CARDREADERAPDU("CardReaderAPDU"),
    CARDREADERINIT("CardReaderInit"),
    CARDREADERPOWEROFF("CardReaderPowerOff"),
    DIAGNOSIS("Diagnosis"),
    DISPLAY("Display"),
    ENABLESERVICE("EnableService"),
    EVENT("Event"),
    GETTOTALS("GetTotals"),
    INPUT("Input"),
    INPUTUPDATE("InputUpdate"),
    LOGIN("Login"),
    LOGOUT("Logout"),
    LOYALTY("Loyalty"),
    PAYMENT("Payment"),
    PIN("PIN"),
    PRINT("Print"),
    RECONCILIATION("Reconciliation"),
    REVERSAL("Reversal"),
    SOUND("Sound"),
    STOREDVALUE("StoredValue"),
    /**
     * This wire string contains a space, and both transformers compare exactly, so only
     * "Transaction Report" maps here.
     */
    TRANSACTION_REPORT("Transaction Report"),
    TRANSACTIONSTATUS("TransactionStatus"),
    TRANSMIT("Transmit")
}
