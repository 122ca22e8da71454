/*
 * Turns a retailer cheque payment request into a Nepting POS debit request. A caller first asks
 * shouldBeConverted, which admits only retailer payment requests that the injected validator
 * accepts, then calls convert. That call reads the first cheque instrument's track, checks its
 * format and maps the sale, amount and currency data into the Nepting message.
 */
package pl.jaldevan.nepting.conversion.extension.payment

import pl.jaldevan.nepting.conversion.extension.RetailerToNeptingUtils
import pl.jaldevan.nepting.conversion.extension.RetailerToNeptingUtils.RLMCCode
import pl.jaldevan.nepting.conversion.extension.RetailerToNeptingUtils.currencyAlpha
import pl.jaldevan.nepting.conversion.extension.RetailerToNeptingUtils.getAmount
import pl.jaldevan.nepting.conversion.extension.validator.NeptingPaymentRequestValidator
import pl.jaldevan.nepting.message.request.NeptingPaymentRequest
import pl.jaldevan.nepting.message.shared.NeptingMessageName
import pl.jaldevan.nepting.message.shared.NeptingMessageType
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.util.ConversionUtil
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest

internal class PaymentRequestInterProtocolConversion(
    private val paymentRequestValidator: NeptingPaymentRequestValidator
) : InterProtocolConversionContract<RetailerPaymentRequest, NeptingPaymentRequest> {

    /**
     * Matched exactly against paymentInstrumentType, so case and spelling must equal what the
     * retailer request sends.
     */
    private val NEPTING_INSTRUMENT_TYPE = "Check"

    /**
     * Any other message type returns false without reaching the validator.
     */
    override fun shouldBeConverted(message: DomainMessage): Boolean =
        if (message is RetailerPaymentRequest) paymentRequestValidator.validate(message) else false

    /**
     * Throws when the request has no track value or when the track fails the format check in
     * RetailerToNeptingUtils.format; no request is built in either case.
     */
    @Throws(IllegalArgumentException::class)
    override fun convert(
        message: RetailerPaymentRequest
    ): NeptingPaymentRequest {
        // A null at any step of this chain, from the payment data down to the track value, ends in
        // the exception below.
        val trackValue = message.paymentData
            ?.paymentInstrumentData
            ?.firstOrNull { it.paymentInstrumentType == NEPTING_INSTRUMENT_TYPE }
            ?.checkData
            ?.trackData
            ?.trackValue ?: throw IllegalArgumentException("there is no trackValue in ${message::class.simpleName}")

        // Read once because the amount, numeric code and fraction all come from it; with a
        // fraction of 2, a requested amount of 12.5 is sent as "1250".
        val currencyAlpha = message.currencyAlpha

        // A missing requested amount and a missing RLMC code are both sent as empty strings.
        // token, merchantPrivateData and posCapabilities are always empty. The currency code and
        // fraction are derived from the alpha code, and the amount is sent in minor units.
        return NeptingPaymentRequest(
            messageName = NeptingMessageName.PosRequest,
            messageType = NeptingMessageType.DEBIT,
            meanOfPayment = RetailerToNeptingUtils.CHEQUE_MEAN_OF_PAYMENT_CONST,
            messageId = message.saleData.saleReferenceID,
            token = "",
            amount = message.paymentTransaction.amountsReq.requestedAmount
                ?.getAmount(ConversionUtil.getCurrencyFraction(currencyAlpha).toInt()) ?: "",
            currencyCode = ConversionUtil.getCurrencyCode(currencyAlpha),
            currencyFraction = ConversionUtil.getCurrencyFraction(currencyAlpha),
            currencyAlpha = currencyAlpha,
            merchantTrsId = message.saleData.saleTransactionID.transactionId,
            merchantPrivateData = "",
            posCapabilities = "",
            chqTrack = RetailerToNeptingUtils.format(trackValue),
            rlmcCode = (message.RLMCCode ?: "")
        )
    }
}
