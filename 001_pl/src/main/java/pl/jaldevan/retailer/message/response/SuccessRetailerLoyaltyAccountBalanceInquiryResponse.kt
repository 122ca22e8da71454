/*
 * Carries the result of a successful loyalty account balance inquiry as a data class implementing
 * RetailerBalanceInquiryResponse.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.RTRLoyaltyAccountStatus
import pl.jaldevan.nexo.retailerapi.RTRPaymentAccountStatus
import pl.jaldevan.retailer.converter.utils.RetailerMarketpayPaymentExtensions

/**
 * Only loyaltyAccount must be passed; the other two properties default to null.
 */
data class SuccessRetailerLoyaltyAccountBalanceInquiryResponse(
  override val loyaltyAccount: RTRLoyaltyAccountStatus?,
  override val marketpayPaymentExtensions: RetailerMarketpayPaymentExtensions? = null,
  override val paymentAccountStatus: RTRPaymentAccountStatus? = null

) : RetailerBalanceInquiryResponse
