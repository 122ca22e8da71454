/*
 * Builds the voucher reversal request through DomainRequestFactory; the class is internal to the
 * module.
 */
package pl.jaldevan.argentea.factory.request.voucher

import pl.jaldevan.argentea.factory.ArgenteaMessageArguments
import pl.jaldevan.argentea.message.request.vaucher.ArgenteaVoucherReversalRequest
import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory

internal class ArgenteaVoucherReversalRequestFactory
    : DomainRequestFactory<ArgenteaVoucherReversalRequest, ArgenteaMessageArguments.VoucherReversalMessageArguments> {
    // Passes on uid and additionalInfo but no amount, so the reversal names the earlier operation
    // instead of restating a sum.
    override fun create(arguments: ArgenteaMessageArguments.VoucherReversalMessageArguments): ArgenteaVoucherReversalRequest =
        ArgenteaVoucherReversalRequest(
            uid = arguments.uid,
            additionalInfo = arguments.additionalInfo
        )
}
