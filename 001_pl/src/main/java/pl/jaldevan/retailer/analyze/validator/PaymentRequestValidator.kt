/*
 * Checks which amounts a RetailerPaymentRequest may combine. validate never returns false: it
 * either returns true or throws InvalidMessageException. The cashback-with-tip check runs first,
 * so a refund that carries both cashback and tip fails with the cashback/tip message, not the
 * refund message.
 */
package pl.jaldevan.retailer.analyze.validator

import pl.jaldevan.protocol.analyze.DomainMessageValidator
import pl.jaldevan.protocol.analyze.InvalidMessageException
import pl.jaldevan.retailer.message.payment.PaymentType
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest

class PaymentRequestValidator : DomainMessageValidator<RetailerPaymentRequest> {
    override fun validate(domainMessage: RetailerPaymentRequest): Boolean {
        if (isCashbackWithTip(domainMessage)) {
            throw InvalidMessageException(
                    domainMessage::class,
                    "The cashback amount cannot be combined with the tip amount"
            )
        }
        if (isRefundWithCashbackOrTip(domainMessage)) {
            throw InvalidMessageException(
                    domainMessage::class,
                    "Refund is not allowed with cashback or tip amount"
            )
        }
        return true
    }

    /**
     * Only presence is tested, not value, so a tip of zero alongside any cashback is still
     * rejected.
     */
    private fun isCashbackWithTip(request: RetailerPaymentRequest): Boolean {
        return request.paymentTransaction.amountsReq.cashBackAmount != null &&
                request.paymentTransaction.amountsReq.tipAmount != null
    }

    /**
     * A null paymentData or a null paymentType makes this false, so such a request passes this
     * rule. Payment types are compared by their value field.
     */
    private fun isRefundWithCashbackOrTip(request: RetailerPaymentRequest): Boolean {
        return request.paymentData?.paymentType?.value == PaymentType.REFUND.value &&
                (request.paymentTransaction.amountsReq.cashBackAmount != null ||
                        request.paymentTransaction.amountsReq.tipAmount != null)
    }
}
