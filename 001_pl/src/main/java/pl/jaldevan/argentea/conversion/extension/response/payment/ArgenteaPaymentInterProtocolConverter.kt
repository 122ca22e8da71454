/*
 * Turns an Argentea card-payment response into the retailer-side payment response, picking a
 * success or error result type from the response status. Each branch builds the POI and sale
 * identifiers from the same uid and timestamp pair through the transaction-id mapper. Each branch
 * also sends an optional receipt through the receipt mapper into a list of at most one entry. Only
 * the success branch carries a payment result, and the two error branches differ only in the error
 * condition they report.
 */
package pl.jaldevan.argentea.conversion.extension.response.payment

import kotlin.reflect.KClass
import pl.jaldevan.argentea.conversion.extension.ArgenteaConst
import pl.jaldevan.argentea.conversion.extension.response.ArgenteaPaymentReceiptMappper
import pl.jaldevan.argentea.conversion.extension.response.ArgenteaTransactionIdMapper
import pl.jaldevan.argentea.message.models.Status
import pl.jaldevan.argentea.message.response.ArgenteaPaymentResponse
import pl.jaldevan.nexo.retailerapi.RTRErrorConditionType
import pl.jaldevan.nexo.retailerapi.RTRPaymentResult
import pl.jaldevan.nexo.retailerapi.RTRPaymentType
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.response.ErrorRetailerPaymentResponse
import pl.jaldevan.retailer.message.response.RetailerPaymentResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerPaymentResponse

/**
 * Both mappers are supplied from outside. The converter keeps no mutable state of its own, so one
 * instance can convert any number of responses in turn.
 */
class ArgenteaPaymentInterProtocolConverter(
    private val receiptMapper: ArgenteaPaymentReceiptMappper,
    private val transactionIdMapper: ArgenteaTransactionIdMapper
) : Converter<ArgenteaPaymentResponse, RetailerPaymentResponse> {
    /**
     * domainType and rawType give the Argentea input class and the retailer output class as KClass
     * values, matching the two type parameters of Converter.
     */
    override val domainType: KClass<ArgenteaPaymentResponse>
        get() = ArgenteaPaymentResponse::class
    override val rawType: KClass<RetailerPaymentResponse>
        get() = RetailerPaymentResponse::class

    /**
     * The result is built from the status alone. For example, a FAILURE response with one receipt
     * gives an ErrorRetailerPaymentResponse with UNAVAILABLESERVICE and a receipt list of size
     * one. A response without a receipt gives null there instead.
     */
    override fun convertDomain(from: ArgenteaPaymentResponse): RetailerPaymentResponse {
        return when (from.status) {
            // The message goes to additionalResponse on every branch. The instrument data is the
            // card-payment template filled with the response's provider and providerCode.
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
                    paymentInstrumentData = ArgenteaConst.paymentInstrumentData.toRetailerPaymentInstrumentDataFields(
                        providerName = from.provider,
                        providerCode = from.providerCode,
                    ),
                    paymentType = RTRPaymentType.NORMAL,
                ),
                paymentReceipt = from.receipt?.let { receiptMapper.map(it) }?.let { listOf(it) },
                additionalResponse = from.message
            )
            // FAILURE reports UNAVAILABLESERVICE and, unlike SUCCESS, builds no paymentResult, so
            // no instrument data or payment type reaches the retailer.
            Status.FAILURE -> ErrorRetailerPaymentResponse(
                poiData = transactionIdMapper.argenteaIdToPOIId(
                    from.uid,
                    from.timestamp
                ),
                saleData = transactionIdMapper.argenteaIdToSaleId(
                    from.uid,
                    from.timestamp
                ),
                paymentReceipt = from.receipt?.let { receiptMapper.map(it) }?.let { listOf(it) },
                additionalExceptionInfo = RTRErrorConditionType.UNAVAILABLESERVICE,
                additionalResponse = from.message
            )
            // UNDEFINED stays distinct from FAILURE by reporting UNAVAILABLEDEVICE. The
            // identifiers, receipt and message are filled in the same way as in the other
            // branches.
            Status.UNDEFINED -> ErrorRetailerPaymentResponse(
                poiData = transactionIdMapper.argenteaIdToPOIId(
                    from.uid,
                    from.timestamp
                ),
                saleData = transactionIdMapper.argenteaIdToSaleId(
                    from.uid,
                    from.timestamp
                ),
                paymentReceipt = from.receipt?.let { receiptMapper.map(it) }?.let { listOf(it) },
                additionalExceptionInfo = RTRErrorConditionType.UNAVAILABLEDEVICE,
                additionalResponse = from.message
            )
        }
    }

    override fun convertRaw(from: RetailerPaymentResponse): ArgenteaPaymentResponse {
        TODO()
    }
}
