/*
 * Builds a retailer payment response from an Argentea alternative-payment response, choosing a
 * success or an error response by its status. The uid and timestamp go through the transaction-ID
 * mapper twice, once as sale data and once as POI data. Any receipt text goes through the receipt
 * mapper. FAILURE and UNDEFINED both give the same error response, marked as an unavailable
 * service.
 */
package pl.jaldevan.argentea.conversion.extension.response.altpay

import kotlin.reflect.KClass

import pl.jaldevan.argentea.conversion.extension.ArgenteaConst
import pl.jaldevan.argentea.conversion.extension.response.ArgenteaPaymentReceiptMappper
import pl.jaldevan.argentea.conversion.extension.response.ArgenteaTransactionIdMapper
import pl.jaldevan.argentea.message.models.Status
import pl.jaldevan.argentea.message.response.altpay.ArgenteaAlternativePaymentResponse
import pl.jaldevan.nexo.retailerapi.RTRErrorConditionType
import pl.jaldevan.nexo.retailerapi.RTRPaymentResult
import pl.jaldevan.nexo.retailerapi.RTRPaymentType
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.response.ErrorRetailerPaymentResponse
import pl.jaldevan.retailer.message.response.RetailerPaymentResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerPaymentResponse

/**
 * Takes its two mappers through the constructor, so one receipt mapper and one ID mapper instance
 * serve every conversion.
 */
class ArgenteaAlternativePaymentResponseInterProtocolConverter(
    private val receiptMapper: ArgenteaPaymentReceiptMappper,
    private val transactionIdMapper: ArgenteaTransactionIdMapper,
) : Converter<ArgenteaAlternativePaymentResponse, RetailerPaymentResponse> {

    /**
     * domainType and rawType expose the KClass pair that this converter handles, matching its
     * generic arguments.
     */
    override val domainType: KClass<ArgenteaAlternativePaymentResponse> = ArgenteaAlternativePaymentResponse::class

    override val rawType: KClass<RetailerPaymentResponse> = RetailerPaymentResponse::class

    /**
     * The when is an expression over every Status value with no else, so a new status value fails
     * to compile until it gets a branch.
     */
    override fun convertDomain(from: ArgenteaAlternativePaymentResponse): RetailerPaymentResponse {
        return when (from.status) {
            Status.SUCCESS -> {
                // With no receipt, paymentReceipt is null rather than an empty list. With a
                // receipt, it is a one-element list. The instrument data adds the provider name
                // and code to the shared alternative-payment constant.
                SuccessRetailerPaymentResponse(
                    saleData = transactionIdMapper.argenteaIdToSaleId(
                        uid = from.uid,
                        timestamp = from.timestamp,
                    ),
                    poiData = transactionIdMapper.argenteaIdToPOIId(
                        uid = from.uid,
                        timestamp = from.timestamp,
                    ),
                    paymentReceipt = from.receipt?.let { receiptMapper.map(it) }?.let { listOf(it) },
                    paymentResult = RTRPaymentResult(
                        paymentInstrumentData = ArgenteaConst.alternativePaymentInstrumentData.toRetailerPaymentInstrumentDataFields(
                            providerName = from.provider,
                            providerCode = from.providerCode
                        ),
                        paymentType = RTRPaymentType.NORMAL,
                    ),
                    additionalResponse = from.message,
                )
            }

            // FAILURE gives an error response whose condition is the UNAVAILABLESERVICE enum
            // itself. The reversal converter instead passes the value of UNAVAILABLEDEVICE. A
            // receipt is still kept here if one is present.
            Status.FAILURE -> {
                // paymentResult is not set on the error response, so no instrument data or
                // provider name is reported for a failed payment.
                ErrorRetailerPaymentResponse(
                    saleData = transactionIdMapper.argenteaIdToSaleId(
                        uid = from.uid,
                        timestamp = from.timestamp,
                    ),
                    poiData = transactionIdMapper.argenteaIdToPOIId(
                        uid = from.uid,
                        timestamp = from.timestamp,
                    ),
                    paymentReceipt = from.receipt?.let { receiptMapper.map(it) }?.let { listOf(it) },
                    additionalExceptionInfo = RTRErrorConditionType.UNAVAILABLESERVICE,
                    additionalResponse = from.message,
                )
            }

            // UNDEFINED builds exactly the same fields as FAILURE, so the retailer side sees both
            // statuses as one kind of error.
            Status.UNDEFINED -> {
                ErrorRetailerPaymentResponse(
                    saleData = transactionIdMapper.argenteaIdToSaleId(
                        uid = from.uid,
                        timestamp = from.timestamp,
                    ),
                    poiData = transactionIdMapper.argenteaIdToPOIId(
                        uid = from.uid,
                        timestamp = from.timestamp,
                    ),
                    paymentReceipt = from.receipt?.let { receiptMapper.map(it) }?.let { listOf(it) },
                    additionalExceptionInfo = RTRErrorConditionType.UNAVAILABLESERVICE,
                    additionalResponse = from.message,
                )
            }
        }
    }

    override fun convertRaw(from: RetailerPaymentResponse): ArgenteaAlternativePaymentResponse {
        TODO()
    }

}
