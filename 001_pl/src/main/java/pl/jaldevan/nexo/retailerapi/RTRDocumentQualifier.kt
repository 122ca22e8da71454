/*
 * Document kinds; value gives the wire spelling, so SALERECEIPT is written as "SaleReceipt".
 */
package pl.jaldevan.nexo.retailerapi

enum class RTRDocumentQualifier (val value: String) {
    SALERECEIPT("SaleReceipt"),
    CASHIERRECEIPT("CashierReceipt"),
    CUSTOMERRECEIPT("CustomerReceipt"),
    DOCUMENT("Document"),
    VOUCHER("Voucher"),
    JOURNAL("Journal")
}
