/*
 * Maps PaymentMessageArguments to a NeptingPaymentRequest in one call, with the message name fixed
 * to PosRequest. The money fields are split across four request fields. The same fraction value
 * feeds both the amount conversion and currencyFraction, so the two always agree. The other
 * strings are passed through unchanged.
 */
package pl.jaldevan.nepting.factory.payment

import pl.jaldevan.nepting.conversion.extension.RetailerToNeptingUtils
import pl.jaldevan.nepting.conversion.extension.RetailerToNeptingUtils.getAmount
import pl.jaldevan.nepting.factory.NeptingMessageArguments
import pl.jaldevan.nepting.message.request.NeptingPaymentRequest
import pl.jaldevan.nepting.message.shared.NeptingMessageName

/**
 * Has no constructor parameters or fields, so one instance can be reused for any number of create
 * calls.
 */
class PaymentRequestFactory() {

    /**
     * meanOfPayment is always "Cheque", whatever messageType is.
     */
    fun create(paymentMessageArguments: NeptingMessageArguments.PaymentMessageArguments): NeptingPaymentRequest {
        // amount is sent in minor units as the conversions send it: 12.5 with fraction 2 gives
        // "1250". fraction 2 is sent as "2".
        return NeptingPaymentRequest(
            messageName = NeptingMessageName.PosRequest,
            messageType = paymentMessageArguments.messageType,
            meanOfPayment = RetailerToNeptingUtils.CHEQUE_MEAN_OF_PAYMENT_CONST,
            messageId = paymentMessageArguments.messageId,
            token = paymentMessageArguments.token,
            amount = paymentMessageArguments.money.amount.getAmount(paymentMessageArguments.money.fraction),
            currencyCode = paymentMessageArguments.money.currencyCode,
            currencyFraction = paymentMessageArguments.money.fraction.toString(),
            currencyAlpha = paymentMessageArguments.money.currencyAlpha,
            merchantTrsId = paymentMessageArguments.merchantTrsId,
            merchantPrivateData = paymentMessageArguments.merchantPrivateData,
            posCapabilities = paymentMessageArguments.posCapabilities,
            chqTrack = paymentMessageArguments.checkData.track,
            rlmcCode = paymentMessageArguments.checkData.rlmc,
        )
    }
}
