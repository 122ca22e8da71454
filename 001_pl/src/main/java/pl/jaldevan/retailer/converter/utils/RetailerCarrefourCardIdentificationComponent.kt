/*
 * Maps card identification kinds to and from CRFCardIdentification, converting outward by constant
 * name and inward by matching the code string.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.carrefour.CRFCardIdentification

enum class RetailerCarrefourCardIdentificationComponent(val value: String) {
    PASS_CARD("80"),
    FIDELITY_CARD("81"),
    APPLE_WALLET("90");

    fun toCRFIdentificationComponent(): CRFCardIdentification {
        return CRFCardIdentification.valueOf(name)
    }

    companion object {
        fun fromCRFIdentificationComponent(crfCardIdentification: CRFCardIdentification): RetailerCarrefourCardIdentificationComponent {
            // first throws NoSuchElementException when no constant has that code.
            return values().first { it.value == crfCardIdentification.value }
        }
    }
}
