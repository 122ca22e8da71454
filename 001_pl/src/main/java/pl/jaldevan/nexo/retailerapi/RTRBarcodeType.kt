/*
 * Barcode types with their wire text; Code25 and Code128 keep mixed case.
 */
package pl.jaldevan.nexo.retailerapi

enum class RTRBarcodeType(val value: String) {
    EAN8("EAN8"), EAN13("EAN13"), UPCA("UPCA"), CODE25("Code25"), CODE128("Code128"), PDF417("PDF417")
}
