/*
 * Builds a balance inquiry request from one of two argument shapes. The Carrefour variant can
 * carry a loyalty ID, a coupon-deduced value and a product type, and the regular variant carries
 * none of them. Both shapes go through one private builder whose parameters default to null, and
 * each optional part is built only when its input is non-null.
 */
package pl.jaldevan.retailer.factory.balance

import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory
import pl.jaldevan.retailer.converter.utils.RetailerCarrefourPaymentExtension
import pl.jaldevan.retailer.converter.utils.RetailerEntryMode
import pl.jaldevan.retailer.converter.utils.RetailerIdentificationType
import pl.jaldevan.retailer.converter.utils.RetailerLoyaltyAccountID
import pl.jaldevan.retailer.converter.utils.RetailerMarketpayPaymentExtensions
import pl.jaldevan.retailer.converter.utils.loyalty.RetailerIdentificationSupport
import pl.jaldevan.retailer.converter.utils.loyalty.RetailerLoyaltyAccountRequest
import pl.jaldevan.retailer.factory.RetailerMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.BalanceInquiryRequestMessageArguments.CarrefourBalanceInquiryRetailerMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.BalanceInquiryRequestMessageArguments.RegularBalanceInquiryRetailerMessageArguments
import pl.jaldevan.retailer.message.request.RetailerBalanceInquiryRequest

class BalanceInquiryRequestFactory : DomainRequestFactory<RetailerBalanceInquiryRequest, RetailerMessageArguments.BalanceInquiryRequestMessageArguments> {

    /**
     * The when needs no else branch, so these two cases are all the argument type allows. A
     * Carrefour argument with all three fields null yields the same empty request as the regular
     * case.
     */
    override fun create(arguments: RetailerMessageArguments.BalanceInquiryRequestMessageArguments): RetailerBalanceInquiryRequest = when (arguments) {
        is CarrefourBalanceInquiryRetailerMessageArguments -> buildRetailerBalanceInquiryRequest(
            loyaltyId = arguments.loyaltyId,
            retailerCarrefourCouponDeduced = arguments.retailerCarrefourCouponDeduced,
            productType = arguments.productType
        )

        // This case is matched by equality rather than by a type check. It calls the builder with
        // every parameter left at its null default.
        RegularBalanceInquiryRetailerMessageArguments -> buildRetailerBalanceInquiryRequest()
    }

    /**
     * Each of the two parts of the result stays null unless its input is given.
     */
    private fun buildRetailerBalanceInquiryRequest(
        loyaltyId: String? = null,
        retailerCarrefourCouponDeduced: Int? = null,
        productType: String? = null
    ): RetailerBalanceInquiryRequest {
        // The payment extension depends only on the coupon-deduced value. A productType given with
        // a null coupon value is dropped and produces no extension.
        val retailerMarketpayPaymentExtensionsCarrefour = retailerCarrefourCouponDeduced?.let { couponDeducedCarrefour ->
            RetailerMarketpayPaymentExtensions(carrefourPaymentExtension = RetailerCarrefourPaymentExtension(retailerCarrefourCouponDeduced = couponDeducedCarrefour), productType = productType)
        }

        // Any loyalty ID is wrapped with the fixed entry mode SCANNED, identification type BARCODE
        // and support LOYALTYCARD, whatever way the caller obtained it.
        val loyaltyAccountID = loyaltyId?.let { id ->
            RetailerLoyaltyAccountRequest(
                RetailerLoyaltyAccountID(
                    entryMode = RetailerEntryMode.SCANNED,
                    identificationType = RetailerIdentificationType.BARCODE,
                    identificationSupport = RetailerIdentificationSupport.LOYALTYCARD,
                    loyaltyId = id
                )
            )
        }

        return RetailerBalanceInquiryRequest(
            marketpayPaymentExtensions = retailerMarketpayPaymentExtensionsCarrefour,
            retailerLoyaltyAccountRequest = loyaltyAccountID
        )
    }
}
