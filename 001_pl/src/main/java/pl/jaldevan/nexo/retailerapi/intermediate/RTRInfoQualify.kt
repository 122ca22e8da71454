/*
 * The kinds of information that an output can be qualified as, each paired with its exact wire
 * string.
 */
package pl.jaldevan.nexo.retailerapi.intermediate

enum class RTRInfoQualify (val value: String){
    STATUS("Status"),
    ERROR("Error"),
    DISPLAY("Display"),
    SOUND("Sound"),
    INPUT("Input"),
    POIREPLICATION("POIReplication"),
    CUSTOMERASSISTANCE("CustomerAssistance"),
    RECEIPT("Receipt"),
    DOCUMENT("Document"),
    VOUCHER("Voucher")
}
