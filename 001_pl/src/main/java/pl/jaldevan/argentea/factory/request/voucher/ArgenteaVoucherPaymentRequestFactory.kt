/*
 * Maps voucher-payment arguments onto an ArgenteaVoucherRequest via the DomainRequestFactory
 * contract, copying the values without any checks.
 */
package pl.jaldevan.argentea.factory.request.voucher

import pl.jaldevan.argentea.factory.ArgenteaMessageArguments
import pl.jaldevan.argentea.message.request.vaucher.ArgenteaVoucherRequest
import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory

class ArgenteaVoucherPaymentRequestFactory :
    DomainRequestFactory<ArgenteaVoucherRequest, ArgenteaMessageArguments.VoucherPaymentMessageArguments> {

    /**
     * The fields are the same three the plain payment factory copies (uid, amount,
     * additionalInfo), only placed in the voucher request type.
     */
    override fun create(arguments: ArgenteaMessageArguments.VoucherPaymentMessageArguments) =
        ArgenteaVoucherRequest(
            uid = arguments.uid,
            amount = arguments.amount,
            additionalInfo = arguments.additionalInfo
        )
}
