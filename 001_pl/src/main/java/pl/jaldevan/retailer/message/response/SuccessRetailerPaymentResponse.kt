/*
 * Holds a successful retailer payment reply as a data class whose constructor hands seven of its
 * values to the RetailerPaymentResponse superclass, plus an optional additionalResponse text the
 * superclass never receives.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRCustomerOrder
import pl.jaldevan.nexo.retailerapi.RTRLoyaltyResult
import pl.jaldevan.nexo.retailerapi.RTRPOIData
import pl.jaldevan.nexo.retailerapi.RTRPaymentResult
import pl.jaldevan.nexo.retailerapi.RTRSaleData
import pl.jaldevan.protocol.converter.utls.RetailerPaymentReceipt

/**
 * saleData and poiData are required; every other property defaults to null, so callers may leave
 * them out.
 */
data class SuccessRetailerPaymentResponse(
  override val saleData: RTRSaleData,
  override val poiData: RTRPOIData,
  override val paymentReceipt: List<RetailerPaymentReceipt>? = null,
  override val paymentResult: RTRPaymentResult? = null,
  override val loyaltyResult: List<RTRLoyaltyResult>? = null,
  override val customerOrder: List<RTRCustomerOrder>? = null,
  override val marketpayPaymentExtensions: MarketpayPaymentExtensions? = null,
  val additionalResponse: String? = null
) : RetailerPaymentResponse(
  saleData,
  poiData,
  paymentReceipt,
  paymentResult,
  loyaltyResult,
  customerOrder,
  marketpayPaymentExtensions
)
