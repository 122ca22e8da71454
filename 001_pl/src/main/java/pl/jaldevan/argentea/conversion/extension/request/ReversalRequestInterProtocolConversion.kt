/*
 * Turns a retailer reversal request into an Argentea reversal for alternative-payment or voucher
 * instruments. shouldBeConverted reduces the single instrument in the request's extensions to its
 * essential fields and accepts the two supported sets. convert is meant to follow a passing check.
 * It reduces the instrument again, picks the reversal type and fills in fixed text when the sale
 * transaction ID is absent.
 */
package pl.jaldevan.argentea.conversion.extension.request

import pl.jaldevan.argentea.ArgenteaMessage
import pl.jaldevan.argentea.conversion.extension.ArgenteaConst
import pl.jaldevan.argentea.message.request.altpay.ArgenteaAlternativeReversalRequest
import pl.jaldevan.argentea.message.request.vaucher.ArgenteaVoucherReversalRequest
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.request.RetailerReversalRequest

class ReversalRequestInterProtocolConversion : InterProtocolConversionContract<RetailerReversalRequest, ArgenteaMessage> {
    /**
     * Compares one instrument data object, not a list as payment requests do. A null extension or
     * instrument data gives false. Card payments have no Argentea reversal, so only the
     * alternative-payment and voucher instruments are taken.
     */
    override fun shouldBeConverted(message: DomainMessage): Boolean = when (message) {
        is RetailerReversalRequest ->
            message.marketpayPaymentExtensions?.paymentInstrumentData?.toRTRPaymentInstrumentData()
                ?.let {
                    val fields = ArgenteaConst.EssentialPaymentInstrumentDataFields(it)
                    // The list is rebuilt on each call and matched by equality, so the order of
                    // its two entries has no effect.
                    listOf(
                        ArgenteaConst.alternativePaymentInstrumentData,
                        ArgenteaConst.voucherInstrumentData,
                    )
                        .any { extensions -> fields == extensions }
                }
                ?: false
        else -> false
    }


    /**
     * Reads the instrument through toMarketpayPaymentExtensions, not the
     * toRTRPaymentInstrumentData path used by shouldBeConverted; a null extension or instrument
     * data throws NullPointerException from the !! operators.
     */
    override fun convert(message: RetailerReversalRequest): ArgenteaMessage {
        val paymentInstrumentDataField = ArgenteaConst.EssentialPaymentInstrumentDataFields(
            with(message.marketpayPaymentExtensions?.toMarketpayPaymentExtensions()) {
                (this!!.paymentInstrumentData)
            }!!
        )
        // Any other instrument throws IllegalArgumentException.
        when (paymentInstrumentDataField) {
            // The alternative reversal carries only a uid, which falls back to the literal saleId
            // when saleData or its transaction ID is null.
            ArgenteaConst.alternativePaymentInstrumentData -> {
                return ArgenteaAlternativeReversalRequest(
                        uid = message.saleData?.saleTransactionID?.transactionId ?: "saleId"
                )
            }
            ArgenteaConst.voucherInstrumentData -> {
                // Voucher reversals also send additionalInfo, set to the transaction ID or to the
                // text Voucher request; for example, a null saleData gives uid saleId and
                // additionalInfo Voucher request.
                return ArgenteaVoucherReversalRequest(
                    uid = message.saleData?.saleTransactionID?.transactionId ?: "saleId",
                    additionalInfo = message.saleData?.saleTransactionID?.transactionId ?: "Voucher request"
                )
            }
            else -> throw IllegalArgumentException("Illegal instrument data ${message.marketpayPaymentExtensions?.paymentInstrumentData} is not supported")
        }
    }
}
