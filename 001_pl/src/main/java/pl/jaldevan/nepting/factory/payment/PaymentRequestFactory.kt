package pl.jaldevan.nepting.factory.payment

import pl.jaldevan.nepting.factory.NeptingMessageArguments
import pl.jaldevan.nepting.message.request.NeptingPaymentRequest
import pl.jaldevan.nepting.message.shared.NeptingMessageName

class PaymentRequestFactory() {

    /**
     * serviceId is always "Cheque", whatever messageType is.
     */
    fun create(paymentMessageArguments: NeptingMessageArguments.PaymentMessageArguments): NeptingPaymentRequest {
        // amount uses BigDecimal.toString(), which keeps the scale and can use exponent notation:
        // 12.50 gives "12.50" and 1E+3 gives "1E+3". fraction 2 is sent as "2".
        return NeptingPaymentRequest(
            messageName = NeptingMessageName.posRequest,
            messageType = paymentMessageArguments.messageType,
            serviceId = "Cheque",
            messageId = paymentMessageArguments.messageId,
            token = paymentMessageArguments.token,
            amount = paymentMessageArguments.moeny.amount.toString(),
            currencyNumeric = paymentMessageArguments.moeny.currencyCode,
            fraction = paymentMessageArguments.moeny.fraction.toString(),
            currencyAlpha = paymentMessageArguments.moeny.currencyAlpha,
            merchantTransactionId = paymentMessageArguments.merchantTrsId,
            merchantPrivateData = paymentMessageArguments.merchantPrivateData,
            posCapabilities = paymentMessageArguments.posCapabilities,
            checkTrack = paymentMessageArguments.checkData.track,
            checkRlmc = paymentMessageArguments.checkData.rlmc,
        )
    }
}
