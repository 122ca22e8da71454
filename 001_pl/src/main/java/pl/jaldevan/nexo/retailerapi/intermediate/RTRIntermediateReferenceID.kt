/*
 * Four reference IDs whose wire values are the strings "1" to "4".
 */
package pl.jaldevan.nexo.retailerapi.intermediate

enum class RTRIntermediateReferenceID(val value: String) {
    WaitingForCard("1"),
    PinRequired("2"),
    BankAuthorization("3"),
    ApplicationSelection("4"),
}
