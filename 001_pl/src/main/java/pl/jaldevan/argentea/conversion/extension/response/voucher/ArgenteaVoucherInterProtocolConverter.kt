/*
 * Turns an Argentea voucher response into the retailer-side payment response, picking a success or
 * error type by status. Each branch takes the POI and sale identifiers from the response's uid and
 * timestamp via the transaction-id mapper. Each branch also fills instrument data from the voucher
 * template with the response's provider and providerCode, and maps any receipt into a one-entry
 * list. Unlike the card-payment converter, the error branches here also carry a payment result,
 * always of type NORMAL.
 */
package pl.jaldevan.argentea.conversion.extension.response.voucher

import kotlin.reflect.KClass
import pl.jaldevan.argentea.conversion.extension.ArgenteaConst
import pl.jaldevan.argentea.conversion.extension.response.ArgenteaPaymentReceiptMappper
import pl.jaldevan.argentea.conversion.extension.response.ArgenteaTransactionIdMapper
import pl.jaldevan.argentea.message.models.Status
import pl.jaldevan.argentea.message.response.voucher.ArgenteaVoucherResponse
import pl.jaldevan.nexo.retailerapi.RTRErrorConditionType
import pl.jaldevan.nexo.retailerapi.RTRPaymentResult
import pl.jaldevan.nexo.retailerapi.RTRPaymentType
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.response.ErrorRetailerPaymentResponse
import pl.jaldevan.retailer.message.response.RetailerPaymentResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerPaymentResponse

/**
 * The receipt mapper and the transaction-id mapper are injected. All branches of convertDomain use
 * both of them, and the class holds nothing else.
 */
class ArgenteaVoucherInterProtocolConverter(
    private val receiptMapper: ArgenteaPaymentReceiptMappper,
    private val transactionIdMapper: ArgenteaTransactionIdMapper
) : Converter<ArgenteaVoucherResponse, RetailerPaymentResponse> {
    /**
     * These properties give the voucher input class and the retailer output class as KClass
     * values, matching the Converter type parameters.
     */
    override val domainType: KClass<ArgenteaVoucherResponse>
        get() = ArgenteaVoucherResponse::class
    override val rawType: KClass<RetailerPaymentResponse>
        get() = RetailerPaymentResponse::class

    /**
     * For example, a SUCCESS response with provider and providerCode set gives a
     * SuccessRetailerPaymentResponse. Its instrument data is the voucher template filled with
     * those two values, its paymentType is NORMAL, and the message goes into additionalResponse.
     */
    override fun convertDomain(from: ArgenteaVoucherResponse): RetailerPaymentResponse {
        // This is an exhaustive expression over Status, so adding a status forces a new branch
        // here. A null receipt yields a null paymentReceipt, not an empty list; otherwise it holds
        // exactly one mapped entry.
        return when (from.status) {
            // Success sets no error condition. The retailer sees the outcome through the response
            // type and the filled payment result.
            Status.SUCCESS -> SuccessRetailerPaymentResponse(
                poiData = transactionIdMapper.argenteaIdToPOIId(
                    from.uid,
                    from.timestamp
                ),
                saleData = transactionIdMapper.argenteaIdToSaleId(
                    from.uid,
                    from.timestamp
                ),
                paymentResult = RTRPaymentResult(
                    paymentInstrumentData = ArgenteaConst.voucherInstrumentData.toRetailerPaymentInstrumentDataFields(
                        providerName = from.provider,
                        providerCode = from.providerCode,
                    ),
                    paymentType = RTRPaymentType.NORMAL,
                ),
                paymentReceipt = from.receipt?.let { receiptMapper.map(it) }?.let { listOf(it) },
                additionalResponse = from.message
            )
            // paymentType stays NORMAL even on failure. The error shows only through the response
            // type and the UNAVAILABLESERVICE condition, not through the payment result, which
            // still names the voucher provider.
            Status.FAILURE -> ErrorRetailerPaymentResponse(
                poiData = transactionIdMapper.argenteaIdToPOIId(
                    from.uid,
                    from.timestamp
                ),
                saleData = transactionIdMapper.argenteaIdToSaleId(
                    from.uid,
                    from.timestamp
                ),
                paymentResult = RTRPaymentResult(
                    paymentInstrumentData = ArgenteaConst.voucherInstrumentData.toRetailerPaymentInstrumentDataFields(
                        providerName = from.provider,
                        providerCode = from.providerCode,
                    ),
                    paymentType = RTRPaymentType.NORMAL,
                ),
                paymentReceipt = from.receipt?.let { receiptMapper.map(it) }?.let { listOf(it) },
                additionalExceptionInfo = RTRErrorConditionType.UNAVAILABLESERVICE,
                additionalResponse = from.message
            )
            // UNDEFINED reports the same UNAVAILABLESERVICE as FAILURE. The two outcomes differ
            // for the retailer only through additionalResponse, which carries the message.
            Status.UNDEFINED -> ErrorRetailerPaymentResponse(
                poiData = transactionIdMapper.argenteaIdToPOIId(
                    from.uid,
                    from.timestamp
                ),
                saleData = transactionIdMapper.argenteaIdToSaleId(
                    from.uid,
                    from.timestamp
                ),
                paymentResult = RTRPaymentResult(
                    paymentInstrumentData = ArgenteaConst.voucherInstrumentData.toRetailerPaymentInstrumentDataFields(
                        providerName = from.provider,
                        providerCode = from.providerCode,
                    ),
                    paymentType = RTRPaymentType.NORMAL,
                ),
                paymentReceipt = from.receipt?.let { receiptMapper.map(it) }?.let { listOf(it) },
                additionalExceptionInfo = RTRErrorConditionType.UNAVAILABLESERVICE,
                additionalResponse = from.message
            )
        }
    }

    override fun convertRaw(from: RetailerPaymentResponse): ArgenteaVoucherResponse {
        TODO()
    }
}
