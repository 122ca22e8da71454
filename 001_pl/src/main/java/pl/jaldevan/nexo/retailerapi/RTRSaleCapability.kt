/*
 * Lists sale-system capabilities, each paired with the exact text used in messages; both
 * transformers convert through that text, not the constant name.
 */
package pl.jaldevan.nexo.retailerapi

enum class RTRSaleCapability(val value: String) {
  CASHIERSTATUS("CashierStatus"),
  CASHIERERROR("CashierError"),
  CASHIERDISPLAY("CashierDisplay"),
  POIREPLICATION("POIReplication"),
  CASHIERINPUT("CashierInput"),
  CUSTOMERASSISTANCE("CustomerAssistance"),
  CUSTOMERDISPLAY("CustomerDisplay"),
  CUSTOMERERROR("CustomerError"),
  CUSTOMERINPUT("CustomerInput"),
  PRINTERRECEIPT("PrinterReceipt"),
  PRINTERDOCUMENT("PrinterDocument"),
  PRINTERVOUCHER("PrinterVoucher"),
  MAGSTRIPE("MagStripe"),
  ICC("ICC"),
  EMVCONTACTLESS("EMVContactless");
}
