/*
 * Turns a retailer reversal request into a Nepting payment request of reversal type, once
 * shouldBeConverted has accepted it. shouldBeConverted admits only RetailerReversalRequest
 * instances and then defers to the injected reversal validator. convert builds the target message
 * by position from the sale data, reversed amount, currency and check data.
 */
package pl.jaldevan.nepting.conversion.extension.reversal

import pl.jaldevan.nepting.conversion.extension.RetailerToNeptingUtils
import pl.jaldevan.nepting.conversion.extension.RetailerToNeptingUtils.getAmount
import pl.jaldevan.nepting.conversion.extension.validator.NeptingReversalRequestValidator
import pl.jaldevan.nepting.message.request.NeptingPaymentRequest
import pl.jaldevan.nepting.message.shared.NeptingMessageName
import pl.jaldevan.nepting.message.shared.NeptingMessageType
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.util.ConversionUtil
import pl.jaldevan.retailer.message.request.RetailerReversalRequest

class ReversalRequestInterProtocolConversion(
    private val neptingReversalRequestValidator: NeptingReversalRequestValidator
) : InterProtocolConversionContract<RetailerReversalRequest, NeptingPaymentRequest> {
    /**
     * Precondition: sale data, reversed amount, currency, check track value and check card number
     * must all be present. If any of them is null, a !! throws NullPointerException.
     */
    override fun convert(message: RetailerReversalRequest): NeptingPaymentRequest {
        return NeptingPaymentRequest(
            NeptingMessageName.PosRequest,
            NeptingMessageType.REVERSAL,
            RetailerToNeptingUtils.CHEQUE_MEAN_OF_PAYMENT_CONST,
            message.saleData!!.saleTransactionID.transactionId,
            null,
            message.reversedAmount!!.getAmount(ConversionUtil.getCurrencyFraction(message.currency!!).toInt()),
            ConversionUtil.getCurrencyCode(message.currency!!),
            ConversionUtil.getCurrencyFraction(message.currency!!),
            message.currency!!,
            message.saleData!!.saleTransactionID.transactionId,
            null,
            null,
            RetailerToNeptingUtils.format(message.marketpayPaymentExtensions?.checkData?.trackData?.trackValue!!),
            message.marketpayPaymentExtensions?.checkData?.checkCardNumber!!
        )
    }

    /**
     * Any other DomainMessage type returns false without calling the validator; the is check also
     * smart-casts the message so validate can take it.
     */
    override fun shouldBeConverted(message: DomainMessage): Boolean {
        return if (message is RetailerReversalRequest){
            neptingReversalRequestValidator.validate(message)
        } else {
            false
        }
    }
}
