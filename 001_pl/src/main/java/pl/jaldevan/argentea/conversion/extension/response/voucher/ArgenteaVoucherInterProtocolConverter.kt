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
 * Maps a voucher response into the same retailer payment response types as card-less payments. It
 * uses the voucher instrument template instead of the alternative-payment one.
 */
class ArgenteaVoucherInterProtocolConverter(
    private val receiptMapper: ArgenteaPaymentReceiptMappper,
    private val transactionIdMapper: ArgenteaTransactionIdMapper
) : Converter<ArgenteaVoucherResponse, RetailerPaymentResponse> {
    override val domainType: KClass<ArgenteaVoucherResponse>
        get() = ArgenteaVoucherResponse::class
    override val rawType: KClass<RetailerPaymentResponse>
        get() = RetailerPaymentResponse::class

    override fun convertDomain(from: ArgenteaVoucherResponse): RetailerPaymentResponse {
        // This is an exhaustive expression over Status, so adding a status forces a new branch
        // here. A null receipt yields a null Receipt, not an empty list; otherwise Receipt holds
        // exactly one mapped entry.
        return when (from.status) {
            Status.SUCCESS -> SuccessRetailerPaymentResponse(
                POIData = transactionIdMapper.argenteaIdToPOIId(
                    from.uid,
                    from.timestamp
                ),
                SaleData = transactionIdMapper.argenteaIdToSaleId(
                    from.uid,
                    from.timestamp
                ),
                PaymentResult = RTRPaymentResult(
                    PaymentInstrumentData = ArgenteaConst.voucherInstrumentData.toRetailerPaymentInstrumentDataFields(
                        provider = from.provider,
                        providerCode = from.providerCode,
                    ),
                    PaymentType = RTRPaymentType.NORMAL,
                ),
                Receipt = from.receipt?.let { receiptMapper.map(it) }?.let { listOf(it) },
                Info = from.message
            )
            // Unlike the payment converter, error branches here still fill PaymentResult. The
            // voucher instrument data, provider and providerCode reach the retailer even when the
            // voucher is not accepted.
            Status.FAILURE -> ErrorRetailerPaymentResponse(
                POIData = transactionIdMapper.argenteaIdToPOIId(
                    from.uid,
                    from.timestamp
                ),
                SaleData = transactionIdMapper.argenteaIdToSaleId(
                    from.uid,
                    from.timestamp
                ),
                PaymentResult = RTRPaymentResult(
                    PaymentInstrumentData = ArgenteaConst.voucherInstrumentData.toRetailerPaymentInstrumentDataFields(
                        provider = from.provider,
                        providerCode = from.providerCode,
                    ),
                    PaymentType = RTRPaymentType.NORMAL,
                ),
                Receipt = from.receipt?.let { receiptMapper.map(it) }?.let { listOf(it) },
                ErrorCondition = RTRErrorConditionType.UNAVAILABLESERVICE,
                AdditionalResponse = from.message
            )
            // UNDEFINED reports the same UNAVAILABLESERVICE as FAILURE. The two outcomes differ
            // for the retailer only through AdditionalResponse, which carries the message.
            Status.UNDEFINED -> ErrorRetailerPaymentResponse(
                POIData = transactionIdMapper.argenteaIdToPOIId(
                    from.uid,
                    from.timestamp
                ),
                SaleData = transactionIdMapper.argenteaIdToSaleId(
                    from.uid,
                    from.timestamp
                ),
                PaymentResult = RTRPaymentResult(
                    PaymentInstrumentData = ArgenteaConst.voucherInstrumentData.toRetailerPaymentInstrumentDataFields(
                        provider = from.provider,
                        providerCode = from.providerCode,
                    ),
                    PaymentType = RTRPaymentType.NORMAL,
                ),
                Receipt = from.receipt?.let { receiptMapper.map(it) }?.let { listOf(it) },
                ErrorCondition = RTRErrorConditionType.UNAVAILABLESERVICE,
                AdditionalResponse = from.message
            )
        }
    }

    override fun convertRaw(from: RetailerPaymentResponse): ArgenteaVoucherResponse {
        TODO()
    }
}
