package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.carrefour.CRFPinCustomComponent

/**
 * PIN component of the Carrefour payment extension.
 *
 * @property pin PIN value.
 * @property totalAttempts Total number of PIN attempts.
 * @property maxAttempts Maximum number of PIN attempts.
 */
data class RetailerCarrefourPinComponent(
    val pin: String,
    val totalAttempts: Int,
    val maxAttempts: Int
) {

    /**
     * Copies fields one-to-one without validation, so fromCRFComponent on the result yields an
     * equal object.
     */
    fun toCRFComponent(): CRFPinCustomComponent {
        return CRFPinCustomComponent(
            pin = pin,
            pinAttemptsTotal = totalAttempts,
            pinAttemptsMax = maxAttempts
        )
    }

    companion object {
        /**
         * Inverse of toCRFComponent; attempt counts are copied unchecked.
         */
        fun fromCRFComponent(pinComponent: CRFPinCustomComponent): RetailerCarrefourPinComponent {
            return RetailerCarrefourPinComponent(
                pin = pinComponent.pin,
                totalAttempts = pinComponent.pinAttemptsTotal,
                maxAttempts = pinComponent.pinAttemptsMax
            )
        }
    }
}
