/*
 * Holds the optional retailer fields of a payment extension and converts them both ways to
 * CRFPaymentExtension. Each field maps one-to-one: the PIN and card identification delegate to
 * their own converters, while the three Int fields are wrapped in, or unwrapped from, single-value
 * CRF types. A null field on either side stays null, so a round trip keeps which fields were
 * absent.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.carrefour.CRFCarrefourCouponDeduced
import pl.jaldevan.nexo.retailerapi.carrefour.CRFPaymentExtension
import pl.jaldevan.nexo.retailerapi.carrefour.CRFUserAuthentication
import pl.jaldevan.nexo.retailerapi.carrefour.CRFUserPASSIdentification

/**
 * Transaction extension of the Carrefour retailer, convertible to and from [CRFPaymentExtension].
 *
 * @property pinComponent PIN component, if present.
 * @property identificationComponent Card identification component, if present.
 * @property retailerCarrefourUserPassAuthentication User PASS authentication value, if present.
 * @property retailerCarrefourUserPassIdentification User PASS identification value, if present.
 * @property retailerCarrefourCouponDeduced Deduced coupon value, if present.
 */
data class RetailerCarrefourPaymentExtension(
    val pinComponent: RetailerCarrefourPinComponent? = null,
    val identificationComponent: RetailerCarrefourCardIdentificationComponent? = null,
    val retailerCarrefourUserPassAuthentication: Int? = null,
    val retailerCarrefourUserPassIdentification: Int? = null,
    val retailerCarrefourCouponDeduced: Int? = null
) {

    /**
     * Builds the outgoing extension; each ?.let skips construction for a null field, so a default
     * instance yields a CRFPaymentExtension with these five arguments all null.
     */
    fun toCRFPaymentExtension(): CRFPaymentExtension {
        return CRFPaymentExtension(
            crfPinCustomComponent = pinComponent?.toCRFComponent(),
            crfCardIdentification = identificationComponent?.toCRFIdentificationComponent(),
            crfUserAuthentication = retailerCarrefourUserPassAuthentication?.let { CRFUserAuthentication(it) },
            crfUserPASSIdentification = retailerCarrefourUserPassIdentification?.let { CRFUserPASSIdentification(it) },
            crfCarrefourCouponDeduced = retailerCarrefourCouponDeduced?.let { CRFCarrefourCouponDeduced(it) }
        )
    }

    companion object {
        /**
         * Rebuilds the retailer view from a received extension; a card identification code with no
         * matching enum constant makes this throw rather than give null.
         */
        fun fromCarrefourExtension(extension: CRFPaymentExtension): RetailerCarrefourPaymentExtension =
            RetailerCarrefourPaymentExtension(
                pinComponent = extension.crfPinCustomComponent?.let {
                    RetailerCarrefourPinComponent.fromCRFComponent(it)
                },
                identificationComponent = extension.crfCardIdentification?.let {
                    RetailerCarrefourCardIdentificationComponent.fromCRFIdentificationComponent(it)
                },
                retailerCarrefourUserPassAuthentication = extension.crfUserAuthentication?.value,
                retailerCarrefourUserPassIdentification = extension.crfUserPASSIdentification?.value,
                retailerCarrefourCouponDeduced = extension.crfCarrefourCouponDeduced?.value
            )
    }
}
