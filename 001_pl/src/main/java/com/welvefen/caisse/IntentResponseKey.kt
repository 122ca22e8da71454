/*
 * Gives each response field a fixed string key, held in value. Code must look fields up by value
 * and not by the constant's name, since several keys differ from their names.
 */
package com.welvefen.caisse

enum class IntentResponseKey(val value: String) {
    /**
     * Status and Info are the only capitalized keys. Status differs from TransactionStatus's
     * "status" only by case, so matching must stay case-sensitive.
     */
    Status("Status"),
    Info("Info"),

    Authorized("authorized"),

    TransactionId("transactionId"),
    UserId("userId"),
    MerchantId("merchantId"),
    MerchantContractCode("merchantContractCode"),
    TerminalId("terminalId"),
    Amount("amount"),
    Tip("tip"),
    Currency("currency"),
    Date("date"),
    Scheme("scheme"),
    Mode("mode"),
    AuthMode("authMode"),
    AuthCode("authCode"),
    PAN("pan"),
    AID("aid"),
    ApplicationLabel("applicationLabel"),
    TransactionType("transactionType"),
    CompletionMode("completionMode"),
    UUID("uuid"),
    ReceiptUrl("receiptUrl"),
    DeclineError("declineError"),
    DeclineCause("declineCause"),
    /**
     * Lat and Lon use the full words as keys.
     */
    Lat("latitude"),
    Lon("longitude"),
    TransactionStatus("status"),
    LoyaltyIdentifier("loyaltyIdentifier"),
    CancellationExpiryDate("cancellationExpiryDate"),
    ExternalTransactionReference("externalTransactionReference"),
    BackendUrl("backendUrl"),
    FormattedString("formatedString"),
    Metadata("metadata"),

    Siret("merchantSiret"),
    BankCode("merchantBankCode"),

    Cryptogram("cryptogram"),

    IsTestCard("testCard"),

    ErrorCode("error"),
    ErrorName("errorName"),
    ErrorMessage("errorMessage"),
    ErrorHelp("helpNeeded")
}
