package pl.jaldevan.nexo.retailerapi

/**
 * Hardware capability of the POI terminal. value is the wire text; both transformers match it exactly.
 */
enum class RTRPoiCapability(val value: String) {
    CASHIERDISPLAY("CashierDisplay"),
    CASHIERERROR("CashierError"),
    CASHIERINPUT("CashierInput"),
    CUSTOMERDISPLAY("CustomerDisplay"),
    CUSTOMERERROR("CustomerError"),
    CUSTOMERINPUT("CustomerInput"),
    PRINTERRECEIPT("PrinterReceipt"),
    PRINTERDOCUMENT("PrinterDocument"),
    PRINTERVOUCHER("PrinterVoucher"),
    MAGSTRIPE("MagStripe"),
    ICC("ICC"),
    EMVCONTACTLESS("EMVContactless"),
    CASHHANDLING("CashHandling")
}
