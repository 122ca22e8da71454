/*
 * Lists the four reconciliation kinds, each paired with the exact string used on the wire.
 */
package pl.jaldevan.nexo.retailerapi

enum class RTRReconciliationType(val value: String) {
    SALERECONCILIATION("SaleReconciliation"),
    ACQUIRERSYNCHRONISATION("AcquirerSynchronisation"),
    ACQUIRERRECONCILIATION("AcquirerReconciliation"),
    PREVIOUSRECONCILIATION("PreviousReconciliation")
}
