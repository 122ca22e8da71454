/*
 * Output format kinds, each paired with its serialized string value.
 */
package pl.jaldevan.nexo.retailerapi

enum class RTROutputFormat(val value: String) {
    MESSAGEREF("MessageRef"),
    TEXT("Text"),
    XHTML("XHTML"),
    BARCODE("BarCode"),
    MENUENTRY("MenuEntry");
}
