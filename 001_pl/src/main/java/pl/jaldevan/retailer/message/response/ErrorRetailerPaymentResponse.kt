package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRCustomerOrder
import pl.jaldevan.nexo.retailerapi.RTRErrorConditionType
import pl.jaldevan.nexo.retailerapi.RTRLoyaltyResult
import pl.jaldevan.nexo.retailerapi.RTRPOIData
import pl.jaldevan.nexo.retailerapi.RTRPaymentResult
import pl.jaldevan.nexo.retailerapi.RTRSaleData
import pl.jaldevan.protocol.converter.utls.RetailerPaymentReceipt

/**
 * Error payment response.
 *
 * @property additionalExceptionInfo error condition of the payment
 * @property additionalResponse additional description for the error
 */
data class ErrorRetailerPaymentResponse(
    override val saleData: RTRSaleData,
    override val poiData: RTRPOIData,
    override val paymentReceipt: List<RetailerPaymentReceipt>? = null,
    override val paymentResult: RTRPaymentResult? = null,
    override val loyaltyResult: List<RTRLoyaltyResult>? = null,
    override val customerOrder: List<RTRCustomerOrder>? = null,
    override val marketpayPaymentExtensions: MarketpayPaymentExtensions? = null,
    val additionalExceptionInfo: RTRErrorConditionType? = null,
    val additionalResponse: String? = null
) : RetailerPaymentResponse(
    saleData = saleData,
    poiData = poiData,
    paymentReceipt = paymentReceipt,
    paymentResult = paymentResult,
    loyaltyResult = loyaltyResult,
    customerOrder = customerOrder,
    marketpayPaymentExtensions = marketpayPaymentExtensions
)
