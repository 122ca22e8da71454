package pl.jaldevan.nexo.retailerapi

/**
 * Type of account identification. value is the wire text; both transformers match it exactly.
 */
enum class RTRIdentificationType(val value: String) {
    PAN("PAN"),
    ISOTRACK2("ISOTrack2"),
    BARCODE("BarCode"),
    ACCOUNTNUMBER("AccountNumber"),
    PHONENUMBER("PhoneNumber")
}
