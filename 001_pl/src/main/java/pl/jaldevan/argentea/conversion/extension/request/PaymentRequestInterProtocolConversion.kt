/*
 * Turns a retailer payment request into one of three Argentea request types, chosen by the payment
 * instrument it carries. shouldBeConverted reduces every instrument to its essential fields and
 * checks for one of the three Argentea field sets. convert is meant to run only after that check
 * passes. It repeats the reduction to find the first matching instrument and builds the request
 * from the sale transaction ID and the requested amount.
 */
package pl.jaldevan.argentea.conversion.extension.request

import pl.jaldevan.argentea.ArgenteaRequest
import pl.jaldevan.argentea.conversion.extension.ArgenteaConst
import pl.jaldevan.argentea.message.request.ArgenteaPaymentRequest
import pl.jaldevan.argentea.message.request.altpay.ArgenteaAlternativePaymentRequest
import pl.jaldevan.argentea.message.request.vaucher.ArgenteaVoucherRequest
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest

class PaymentRequestInterProtocolConversion : InterProtocolConversionContract<RetailerPaymentRequest, ArgenteaRequest> {
    /**
     * Any message other than a RetailerPaymentRequest is rejected; for a payment request the
     * answer comes from isArgenteaRequest.
     */
    override fun shouldBeConverted(message: DomainMessage): Boolean =
            when (message) {
                is RetailerPaymentRequest -> message.isArgenteaRequest
                else -> false
            }

    /**
     * Converts each instrument, reduces it to its essential fields and is true when any Argentea
     * field set appears among them. A null paymentData or instrument list gives false, and so does
     * an empty list, since contains then fails for every entry.
     */
    private val RetailerPaymentRequest.isArgenteaRequest: Boolean
        get() =
            paymentData
                    ?.paymentInstrumentData
                    ?.map { it.toRTRPaymentInstrumentData() }
                    ?.map(ArgenteaConst::EssentialPaymentInstrumentDataFields)
                    ?.let { argenteaInstruments.any { extensions -> it.contains(extensions) } }
                    ?: false

    /**
     * Shared by shouldBeConverted and convert, so an entry added here is accepted by both, but
     * convert also needs a matching when branch or it throws.
     */
    private val argenteaInstruments = listOf(
            ArgenteaConst.alternativePaymentInstrumentData,
            ArgenteaConst.paymentInstrumentData,
            ArgenteaConst.voucherInstrumentData
    )


    /**
     * No Argentea instrument and an unmatched field set both end in IllegalArgumentException. A
     * null requestedAmount throws NullPointerException in every branch.
     */
    override fun convert(message: RetailerPaymentRequest): ArgenteaRequest {
        // The first Argentea instrument picks the request type, wherever it stands in the list,
        // as in shouldBeConverted.
        val firstInstrumentData = message.paymentData?.paymentInstrumentData?.firstOrNull {
            // Each instrument is converted and reduced again here, and the reduced fields are
            // compared with the three constants by membership in the list.
            ArgenteaConst.EssentialPaymentInstrumentDataFields(it.toRTRPaymentInstrumentData()) in argenteaInstruments
        }
        // A null match, from null paymentData or no Argentea instrument, skips let and reaches the
        // elvis throw below.
        firstInstrumentData?.toRTRPaymentInstrumentData()?.let {
            with(ArgenteaConst) {
                // with(ArgenteaConst) lets the branch labels name the constants unqualified; every
                // branch returns from convert or throws, so the let value itself is never used.
                when (ArgenteaConst.EssentialPaymentInstrumentDataFields(it)) {
                    paymentInstrumentData -> {
                        // Card payments use the sale transaction ID as both uid and
                        // additionalInfo.
                        return ArgenteaPaymentRequest(
                            uid = message.saleData.saleTransactionID.transactionId,
                            additionalInfo = message.saleData.saleTransactionID.transactionId,
                            amount = message.paymentTransaction.amountsReq.requestedAmount!!
                        )
                    }
                    alternativePaymentInstrumentData -> {
                        // Alternative payments also take the stored value provider and ID from the
                        // matched instrument; a missing account ID or either field throws
                        // NullPointerException.
                        return ArgenteaAlternativePaymentRequest(
                            uid = message.saleData.saleTransactionID.transactionId,
                            additionalInfo = message.saleData.saleTransactionID.transactionId,
                            amount = message.paymentTransaction.amountsReq.requestedAmount!!,
                            provider = firstInstrumentData.storedValueAccountId?.storedValueProvider!!,
                            providerCode = firstInstrumentData.storedValueAccountId?.storedValueId!!
                        )
                    }
                    voucherInstrumentData -> {
                        // Vouchers carry the same three fields as card payments; only the request
                        // type differs.
                        return ArgenteaVoucherRequest(
                            uid = message.saleData.saleTransactionID.transactionId,
                            additionalInfo = message.saleData.saleTransactionID.transactionId,
                            amount = message.paymentTransaction.amountsReq.requestedAmount!!
                        )
                    }
                    else -> throw IllegalArgumentException("Illegal instrument data ${message.paymentData?.paymentInstrumentData?.firstOrNull()} is not supported")
                }
            }
        } ?: throw IllegalArgumentException("Illegal instrument data ${message.paymentData?.paymentInstrumentData?.firstOrNull()} is not supported")
    }

}
