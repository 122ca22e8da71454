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
    override fun shouldBeConverted(message: DomainMessage): Boolean =
            when (message) {
                is RetailerPaymentRequest -> message.isArgenteaRequest
                else -> false
            }

    /**
     * True only if some instrument, reduced to its essential fields, equals one of the three
     * Argentea field sets. Null payment data or a null instrument list gives false, and an empty
     * list finds no match.
     */
    private val RetailerPaymentRequest.isArgenteaRequest: Boolean
        get() =
            paymentData
                    ?.paymentInstrumentData
                    ?.map { it.toRTRPaymentInstrumentData() }
                    ?.map(ArgenteaConst::EssentialPaymentInstrumentDataFields)
                    ?.let {
                        listOf(
                                ArgenteaConst.alternativePaymentInstrumentData,
                                ArgenteaConst.paymentInstrumentData,
                                ArgenteaConst.voucherInstrumentData
                        )
                                .any { extensions -> it.contains(extensions) }
                    }
                    ?: false


    /**
     * A null first instrument and an unmatched field set both end in IllegalArgumentException. A
     * null requestedAmount throws NullPointerException in every branch.
     */
    override fun convert(message: RetailerPaymentRequest): ArgenteaRequest {
        // Only the first instrument picks the request type, while shouldBeConverted accepts a
        // match anywhere in the list. A request whose matching instrument is not first throws
        // here.
        val firstInstrumentData = message.paymentData?.paymentInstrumentData?.firstOrNull()
        firstInstrumentData?.toRTRPaymentInstrumentData()?.let {
            with(ArgenteaConst) {
                // Branches compare with equals, so the reduced field set must equal a constant
                // exactly.
                when (EssentialPaymentInstrumentDataFields(it)) {
                    paymentInstrumentData -> {
                        return ArgenteaPaymentRequest(
                            merchantPOIInternalId = message.saleData.saleTransactionID.transactionId,
                            saleId = message.saleData.saleTransactionID.transactionId,
                            amount = message.paymentTransaction.amountsReq.requestedAmount!!
                        )
                    }
                    alternativePaymentInstrumentData -> {
                        // This branch also needs the stored value provider and id. If either is
                        // missing, a NullPointerException is thrown.
                        return ArgenteaAlternativePaymentRequest(
                            merchantPOIInternalId = message.saleData.saleTransactionID.transactionId,
                            saleId = message.saleData.saleTransactionID.transactionId,
                            amount = message.paymentTransaction.amountsReq.requestedAmount!!,
                            alternativePaymentServiceProvider = firstInstrumentData.storedValueAccountId?.storedValueProvider!!,
                            cardNumber = firstInstrumentData.storedValueAccountId?.storedValueId!!
                        )
                    }
                    voucherInstrumentData -> {
                        return ArgenteaVoucherRequest(
                            merchantPOIInternalId = message.saleData.saleTransactionID.transactionId,
                            saleId = message.saleData.saleTransactionID.transactionId,
                            amount = message.paymentTransaction.amountsReq.requestedAmount!!
                        )
                    }
                    else -> throw IllegalArgumentException("Illegal instrument data ${message.paymentData?.paymentInstrumentData?.firstOrNull()} is not supported")
                }
            }
        } ?: throw IllegalArgumentException("Illegal instrument data ${message.paymentData?.paymentInstrumentData?.firstOrNull()} is not supported")
    }

}
