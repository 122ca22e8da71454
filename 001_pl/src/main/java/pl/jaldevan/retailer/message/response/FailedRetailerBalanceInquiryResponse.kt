/*
 * Describes a balance inquiry result implementing the RetailerBalanceInquiryResponse interface,
 * carrying errorCondition and additionalResponse strings beside account and extension data.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.RTRLoyaltyAccountStatus
import pl.jaldevan.nexo.retailerapi.RTRPaymentAccountStatus
import pl.jaldevan.retailer.converter.utils.RetailerMarketpayPaymentExtensions

/**
 * errorCondition, additionalResponse and loyaltyAccount have no default, so each must be passed,
 * even as null; only marketpayPaymentExtensions and paymentAccountStatus may be left out.
 */
data class FailedRetailerBalanceInquiryResponse(
    val errorCondition: String?,
    val additionalResponse: String?,
    override val marketpayPaymentExtensions: RetailerMarketpayPaymentExtensions? = null,
    override val loyaltyAccount: RTRLoyaltyAccountStatus?,
    override val paymentAccountStatus: RTRPaymentAccountStatus? = null
) : RetailerBalanceInquiryResponse
