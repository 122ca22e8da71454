/*
 * Fixed set of card identification kinds, each tied to a code string.
 */
package pl.jaldevan.nexo.retailerapi.carrefour

enum class CRFCardIdentification(val value: String) {

    PASS_CARD("80"),
    FIDELITY_CARD("81"),
    APPLE_WALLET("90")
}
