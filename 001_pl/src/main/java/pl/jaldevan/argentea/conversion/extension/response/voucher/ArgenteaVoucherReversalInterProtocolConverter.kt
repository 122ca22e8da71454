/*
 * Turns an Argentea voucher reversal response into the retailer-side reversal response, picking
 * success or error by status. Each branch takes the POI and sale identifiers from the response's
 * uid and timestamp through the transaction-id mapper and maps any receipt to a single-entry list.
 * Reversal responses carry no payment result or instrument data, and FAILURE and UNDEFINED build
 * the same kind of error response.
 */
package pl.jaldevan.argentea.conversion.extension.response.voucher

import kotlin.reflect.KClass
import pl.jaldevan.argentea.conversion.extension.response.ArgenteaPaymentReceiptMappper
import pl.jaldevan.argentea.conversion.extension.response.ArgenteaTransactionIdMapper
import pl.jaldevan.argentea.message.models.Status
import pl.jaldevan.argentea.message.response.voucher.ArgenteaVoucherReversalResponse
import pl.jaldevan.nexo.retailerapi.RTRErrorConditionType
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.response.ErrorRetailerReversalResponse
import pl.jaldevan.retailer.message.response.RetailerReversalResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerReversalResponse

/**
 * Holds the same two mappers as the payment converters, so receipts and identifiers for reversals
 * are produced in the same way as for payments.
 */
class ArgenteaVoucherReversalInterProtocolConverter(
    private val receiptMapper: ArgenteaPaymentReceiptMappper,
    private val transactionIdMapper: ArgenteaTransactionIdMapper
) : Converter<ArgenteaVoucherReversalResponse, RetailerReversalResponse> {
    override val domainType: KClass<ArgenteaVoucherReversalResponse>
        get() = ArgenteaVoucherReversalResponse::class
    override val rawType: KClass<RetailerReversalResponse>
        get() = RetailerReversalResponse::class

    /**
     * The identifiers come from uid and timestamp on every branch. This lets a reversal line up
     * with the retailer identifiers of the same Argentea transaction.
     */
    override fun convertDomain(from: ArgenteaVoucherReversalResponse): RetailerReversalResponse {
        return when (from.status) {
            // On success the message is passed as additionalResponse. A missing receipt gives a null
            // retailerPaymentReceipt rather than an empty list.
            Status.SUCCESS -> SuccessRetailerReversalResponse(
                poiData = transactionIdMapper.argenteaIdToPOIId(
                    from.uid,
                    from.timestamp
                ),
                saleData = transactionIdMapper.argenteaIdToSaleId(
                    from.uid,
                    from.timestamp
                ),
                additionalResponse = from.message,
                retailerPaymentReceipt = from.receipt?.let { receiptMapper.map(it) }?.let { listOf(it) }
            )
            // The error condition is passed as the enum's value property, not as the enum constant
            // that the payment converters pass. additionalExceptionInfo here therefore receives
            // that value.
            Status.FAILURE -> ErrorRetailerReversalResponse(
                poiData = transactionIdMapper.argenteaIdToPOIId(
                    from.uid,
                    from.timestamp
                ),
                saleData = transactionIdMapper.argenteaIdToSaleId(
                    from.uid,
                    from.timestamp
                ),
                additionalExceptionInfo = RTRErrorConditionType.UNAVAILABLEDEVICE.value,
                additionalResponse = from.message,
                retailerPaymentReceipt = from.receipt?.let { receiptMapper.map(it) }?.let { listOf(it) }
            )
            // UNDEFINED is built exactly like FAILURE, so from the error condition alone the
            // retailer cannot tell the two statuses apart.
            Status.UNDEFINED -> ErrorRetailerReversalResponse(
                poiData = transactionIdMapper.argenteaIdToPOIId(
                    from.uid,
                    from.timestamp
                ),
                saleData = transactionIdMapper.argenteaIdToSaleId(
                    from.uid,
                    from.timestamp
                ),
                additionalExceptionInfo = RTRErrorConditionType.UNAVAILABLEDEVICE.value,
                additionalResponse = from.message,
                retailerPaymentReceipt = from.receipt?.let { receiptMapper.map(it) }?.let { listOf(it) }
            )
        }
    }

    override fun convertRaw(from: RetailerReversalResponse): ArgenteaVoucherReversalResponse {
        TODO()
    }
}
