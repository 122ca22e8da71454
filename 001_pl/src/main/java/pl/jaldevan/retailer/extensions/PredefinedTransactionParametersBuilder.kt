package pl.jaldevan.retailer.extensions

import pl.jaldevan.nexo.retailerapi.TransactionParameter

/**
 * Parameter names and values are sent as strings. Booleans become "true" or "false" through
 * toString.
 */
private const val ASK_TIP_TRANSACTION_PARAMETER = "AskTip"
/**
 * Offline mode can only be switched on here, because no builder sends "false" for it.
 */
private const val FORCE_OFFLINE_TRANSACTION_PARAMETER = "ForceOffline"
private const val NAVIGATION_BAR_STATE_TRANSACTION_PARAMETER = "NavBarVisibility"

/**
 * Utility object for creation of predefined [TransactionParameter] for merchants.
 */
object PredefinedTransactionParametersBuilder {
    /**
     * Forcing transaction with Offline Mode on POI side.
     */
    fun forcedOfflineTransactionParameter(): TransactionParameter =
        TransactionParameter(FORCE_OFFLINE_TRANSACTION_PARAMETER, "true")

    /**
     * Transaction default state of bottom navigation bar on POI side.
     *
     * @param shouldShow sets bar to be shown or to remain hidden.
     */
    fun navigationBarState(shouldShow: Boolean): TransactionParameter =
        TransactionParameter(NAVIGATION_BAR_STATE_TRANSACTION_PARAMETER, shouldShow.toString())

    /**
     * Transaction allowing customer to add tip on POI screen.
     *
     * @param shouldAsk sets possibility of adding a tip by customer or to remain without option to add tip.
     */
    fun askTip(shouldAsk: Boolean): TransactionParameter =
        TransactionParameter(ASK_TIP_TRANSACTION_PARAMETER, shouldAsk.toString())
}
