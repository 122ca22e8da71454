/*
 * Printer states, each paired with the exact string used on the wire.
 */
package pl.jaldevan.nexo.retailerapi

enum class RTRPrinterStatus(val value: String) {
    OK("OK"),
    PAPERLOW("PaperLow"),
    NOPAPER("NoPaper"),
    PAPERJAM("PaperJam"),
    OUTOFORDER("OutOfOrder"),
}
