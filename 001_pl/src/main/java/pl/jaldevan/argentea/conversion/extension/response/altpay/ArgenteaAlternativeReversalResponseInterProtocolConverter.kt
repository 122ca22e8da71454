/*
 * Builds a retailer reversal response from an Argentea alternative-payment reversal response,
 * picking success or error by its status. Each branch wraps the same uid and timestamp as sale and
 * POI data through the transaction-ID mapper. Any receipt text becomes a one-element receipt list
 * through the receipt mapper. FAILURE and UNDEFINED both produce an error response flagged with
 * the unavailable-device condition.
 */
package pl.jaldevan.argentea.conversion.extension.response.altpay

import kotlin.reflect.KClass

import pl.jaldevan.argentea.conversion.extension.response.ArgenteaPaymentReceiptMappper
import pl.jaldevan.argentea.conversion.extension.response.ArgenteaTransactionIdMapper
import pl.jaldevan.argentea.message.models.Status
import pl.jaldevan.argentea.message.response.altpay.ArgenteaAlternativeReversalResponse
import pl.jaldevan.nexo.retailerapi.RTRErrorConditionType
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.response.ErrorRetailerReversalResponse
import pl.jaldevan.retailer.message.response.RetailerReversalResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerReversalResponse

/**
 * Depends only on the two injected mappers and keeps no state of its own, so one instance can
 * serve repeated conversions.
 */
class ArgenteaAlternativeReversalResponseInterProtocolConverter(
    private val receiptMapper: ArgenteaPaymentReceiptMappper,
    private val transactionIdMapper: ArgenteaTransactionIdMapper,
) : Converter<ArgenteaAlternativeReversalResponse, RetailerReversalResponse> {

    /**
     * Declares the KClass pair that matches the generic arguments, with the domain side first and
     * then the retailer side.
     */
    override val domainType: KClass<ArgenteaAlternativeReversalResponse> = ArgenteaAlternativeReversalResponse::class

    override val rawType: KClass<RetailerReversalResponse> = RetailerReversalResponse::class

    /**
     * There is no else branch, so every Status value must be mapped here. All branches reuse the
     * uid and timestamp as sale and POI IDs. A missing receipt gives a null retailerPaymentReceipt.
     */
    override fun convertDomain(from: ArgenteaAlternativeReversalResponse): RetailerReversalResponse {
        return when (from.status) {
            Status.SUCCESS -> {
                // A successful reversal carries no exception info, only the message and the
                // optional receipt.
                SuccessRetailerReversalResponse(
                    saleData = transactionIdMapper.argenteaIdToSaleId(
                        uid = from.uid,
                        timestamp = from.timestamp,
                    ),
                    poiData = transactionIdMapper.argenteaIdToPOIId(
                        uid = from.uid,
                        timestamp = from.timestamp,
                    ),
                    additionalResponse = from.message,
                    retailerPaymentReceipt = from.receipt?.let { receiptMapper.map(it) }?.let { listOf(it) },
                )
            }

            // Here the error condition is passed as the enum's value rather than the enum, and it
            // is UNAVAILABLEDEVICE. The payment converter instead passes UNAVAILABLESERVICE as the
            // enum itself.
            Status.FAILURE -> {
                ErrorRetailerReversalResponse(
                    saleData = transactionIdMapper.argenteaIdToSaleId(
                        uid = from.uid,
                        timestamp = from.timestamp,
                    ),
                    poiData = transactionIdMapper.argenteaIdToPOIId(
                        uid = from.uid,
                        timestamp = from.timestamp,
                    ),
                    additionalResponse = from.message,
                    additionalExceptionInfo = RTRErrorConditionType.UNAVAILABLEDEVICE.value,
                    retailerPaymentReceipt = from.receipt?.let { receiptMapper.map(it) }?.let { listOf(it) },
                )
            }

            // UNDEFINED repeats the FAILURE mapping field for field, so an undefined status
            // reaches the retailer as a device error.
            Status.UNDEFINED -> {
                ErrorRetailerReversalResponse(
                    saleData = transactionIdMapper.argenteaIdToSaleId(
                        uid = from.uid,
                        timestamp = from.timestamp,
                    ),
                    poiData = transactionIdMapper.argenteaIdToPOIId(
                        uid = from.uid,
                        timestamp = from.timestamp,
                    ),
                    additionalResponse = from.message,
                    additionalExceptionInfo = RTRErrorConditionType.UNAVAILABLEDEVICE.value,
                    retailerPaymentReceipt = from.receipt?.let { receiptMapper.map(it) }?.let { listOf(it) },
                )
            }
        }
    }

    override fun convertRaw(from: RetailerReversalResponse): ArgenteaAlternativeReversalResponse {
        TODO()
    }

}
