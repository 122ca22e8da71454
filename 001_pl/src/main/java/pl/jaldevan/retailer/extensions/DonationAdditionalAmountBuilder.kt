package pl.jaldevan.retailer.extensions

import java.math.BigDecimal
import pl.jaldevan.nexo.retailerapi.AdditionalAmount

/**
 * Every amount built here carries this exact type string. The amount itself is passed through
 * without checks, so zero or negative values are sent unchanged.
 */
private const val ADDITIONAL_AMOUNT_DONATION_TYPE = "Donation"

/**
 * Utility object for creation of additional amount regarding one-click donations system for merchants.
 */
object DonationAdditionalAmountBuilder {
    /**
     * Creating donation amount object that should be placed as additional amount field in [PaymentRequest].
     *
     * @param donationIdentification optional parameter for accounting or supporting systems. It will be stored in the transaction systems
     * as donation reference. It could identify the amount strictly i.e. with campaign, customer or any other parameters previously agreed with
     * Merchant. Possible coding formats address with RTR fields specification for AdditionalBusinessData field.
     */
    fun createDonationAmount(amount: BigDecimal, donationIdentification: String? = null): AdditionalAmount =
        AdditionalAmount(
            ADDITIONAL_AMOUNT_DONATION_TYPE,
            amount,
            donationIdentification
        )
}
