/*
 * Reserved transaction parameter IDs: value holds the wire string, which can differ from the
 * constant name, so AskTipFlag is sent as AskTip.
 */
package pl.jaldevan.nexo.retailerapi

public enum class RTRTransactionParameterReservedID(public val value: kotlin.String) {
    AskTipFlag("AskTip"),

    ForceOfflineTransactionProcessingFlag("ProcessOffline"),

    NavBarVisibilityFlag("NavBarVisibility"),

    CRFAccountStatus("CRFAccountStatus"),

    CRFResponseCode("CRFResponseCode"),

    CRFExchangeSuccessful("CRFExchangeSuccessful"),
}
