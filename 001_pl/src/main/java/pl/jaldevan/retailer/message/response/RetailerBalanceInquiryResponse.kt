/*
 * Maps balance inquiry responses between the RTR message and a retailer-side sealed interface with
 * a failed variant and a loyalty-account success variant. fromRTRBalanceInquiryResponse picks the
 * variant by result code and hands off to the two internal converters, which wrap the Marketpay
 * extensions in the retailer type. toRTRBalanceInquiryResponse goes the other way, unwrapping the
 * extensions and reading the stored error condition string back into an error condition.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.RTRBalanceInquiryResponse
import pl.jaldevan.nexo.retailerapi.RTRErrorConditionTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRLoyaltyAccountStatus
import pl.jaldevan.nexo.retailerapi.RTRPaymentAccountStatus
import pl.jaldevan.nexo.retailerapi.RTRResponse
import pl.jaldevan.nexo.retailerapi.RTRResultType
import pl.jaldevan.retailer.RetailerResponse
import pl.jaldevan.retailer.converter.utils.RetailerMarketpayPaymentExtensions

sealed interface RetailerBalanceInquiryResponse : RetailerResponse {

    /**
     * A null error condition and null extensions stay null in the RTR message and are never passed
     * to the transformer or the extension converter.
     */
    fun toRTRBalanceInquiryResponse() = when (this) {
        is FailedRetailerBalanceInquiryResponse -> RTRBalanceInquiryResponse(
            response = RTRResponse(
                result = RTRResultType.FAILURE,
                errorCondition = errorCondition?.let { RTRErrorConditionTypeTransformer().read(it) }
            ),
            loyaltyAccountStatus = loyaltyAccount,
            marketpayPaymentExtensions = marketpayPaymentExtensions?.toMarketpayPaymentExtensions()
        )

        is SuccessRetailerLoyaltyAccountBalanceInquiryResponse -> RTRBalanceInquiryResponse(
            response = RTRResponse(
                result = RTRResultType.SUCCESS,
            ),
            loyaltyAccountStatus = loyaltyAccount,
            marketpayPaymentExtensions = marketpayPaymentExtensions?.toMarketpayPaymentExtensions()
        )
    }

    companion object {
        /**
         * Any result other than SUCCESS counts as a failure, so every successful inquiry becomes
         * the loyalty-account variant whatever account data it holds.
         */
        fun fromRTRBalanceInquiryResponse(from: RTRBalanceInquiryResponse): RetailerBalanceInquiryResponse {
            return when (from.response.result) {
                RTRResultType.SUCCESS -> convertSuccessRTRBalanceInquiryResponse(from)
                else -> convertFailedRTRBalanceInquiryResponse(from)
            }
        }
    }

    /**
     * Shared by both variants; the loyalty status travels to and from RTRBalanceInquiryResponse
     * under the name loyaltyAccountStatus.
     */
    val paymentAccountStatus: RTRPaymentAccountStatus?
    val loyaltyAccount: RTRLoyaltyAccountStatus?
    val marketpayPaymentExtensions: RetailerMarketpayPaymentExtensions?
}

internal fun convertSuccessRTRBalanceInquiryResponse(from: RTRBalanceInquiryResponse) =
    SuccessRetailerLoyaltyAccountBalanceInquiryResponse(
        loyaltyAccount = from.loyaltyAccountStatus,
        marketpayPaymentExtensions = from.marketpayPaymentExtensions
            ?.let { RetailerMarketpayPaymentExtensions.fromMarketpayPaymentExtensions(it) }
    )

/**
 * The error condition is kept as the transformer's written string so toRTRBalanceInquiryResponse
 * can read it back with the same transformer.
 */
internal fun convertFailedRTRBalanceInquiryResponse(from: RTRBalanceInquiryResponse) =
    FailedRetailerBalanceInquiryResponse(
        // an empty error condition is kept as null
        errorCondition = RTRErrorConditionTypeTransformer().write(from.response.errorCondition)
            .takeIf { it.isNotEmpty() },
        additionalResponse = from.response.additionalResponse,
        marketpayPaymentExtensions = from.marketpayPaymentExtensions
            ?.let { RetailerMarketpayPaymentExtensions.fromMarketpayPaymentExtensions(it) },
        loyaltyAccount = from.loyaltyAccountStatus
    )
