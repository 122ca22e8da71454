/*
 * Converts a balance inquiry between the retailer and RTR forms in both directions, mapping the
 * loyalty account request and payment extensions through their own converter classes. Fields that
 * are null on one side stay null on the other.
 */
package pl.jaldevan.retailer.message.request

import pl.jaldevan.nexo.retailerapi.RTRBalanceInquiryRequest
import pl.jaldevan.retailer.RetailerRequest
import pl.jaldevan.retailer.converter.utils.RetailerMarketpayPaymentExtensions
import pl.jaldevan.retailer.converter.utils.loyalty.RetailerLoyaltyAccountRequest

data class RetailerBalanceInquiryRequest(
    val marketpayPaymentExtensions: RetailerMarketpayPaymentExtensions? = null,
    val retailerLoyaltyAccountRequest: RetailerLoyaltyAccountRequest?
) : RetailerRequest

{

    companion object {
        /**
         * Each nested value is converted only when present, via the safe-call operator.
         */
        fun toRTRBalanceInquiryRequest(request: RetailerBalanceInquiryRequest): RTRBalanceInquiryRequest {
            // The first constructor argument is left at its default value
            return RTRBalanceInquiryRequest(loyaltyAccountRequest = request.retailerLoyaltyAccountRequest?.toRTRLoyaltyAccountReq(), marketpayPaymentExtensions = request.marketpayPaymentExtensions?.toMarketpayPaymentExtensions())
        }

        fun fromRTRBalanceInquiryRequest(request: RTRBalanceInquiryRequest): RetailerBalanceInquiryRequest {
            // Arguments are positional, so the order must be extensions then loyalty. The loyalty
            // argument has no default and must always be passed, even as null.
            return RetailerBalanceInquiryRequest(request.marketpayPaymentExtensions?.let{RetailerMarketpayPaymentExtensions.fromMarketpayPaymentExtensions(it)}, request.loyaltyAccountRequest?.let{RetailerLoyaltyAccountRequest.fromRTRLoyaltyAccountReq(it)})
        }
    }
}
