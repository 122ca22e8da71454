/*
 * Sends the four kinds of outbound Argentea messages. Each suspend method hands its argument
 * object to the matching request factory and passes the built message to the shared sender. The
 * class keeps no state of its own: the factories only build messages, and the sender does the
 * delivery.
 */
package pl.jaldevan.argentea.client

import pl.jaldevan.argentea.ArgenteaCommunicationInterface
import pl.jaldevan.argentea.factory.ArgenteaMessageArguments
import pl.jaldevan.argentea.factory.request.altpay.ArgenteaAlternativePaymnetRequestFactory
import pl.jaldevan.argentea.factory.request.altpay.ArgenteaAlternativeReversalRequestFactory
import pl.jaldevan.argentea.factory.request.voucher.ArgenteaVoucherPaymentRequestFactory
import pl.jaldevan.argentea.factory.request.voucher.ArgenteaVoucherReversalRequestFactory
import pl.jaldevan.protocol.shared.ClientMessageSendingProcessor

internal class ArgenteaCommunicationInterfaceImpl(
    private val messageSender: ClientMessageSendingProcessor,
    private val apReversalRequestFactory: ArgenteaAlternativeReversalRequestFactory,
    private val apPaymentRequestFactory: ArgenteaAlternativePaymnetRequestFactory,
    private val voucherRequestFactory: ArgenteaVoucherPaymentRequestFactory,
    private val argenteaVoucherReversalRequestFactory: ArgenteaVoucherReversalRequestFactory
) : ArgenteaCommunicationInterface {

    /**
     * Suspends until the sender's sendMessage returns. An exception thrown by the factory or by
     * the sender propagates to the caller unchanged.
     */
    override suspend fun sendAlternativePaymentRequest(args: ArgenteaMessageArguments.AlternativePaymentMessageArguments) {
        messageSender.sendMessage(apPaymentRequestFactory.create(args))
    }

    override suspend fun sendAlternativeReversalRequest(args: ArgenteaMessageArguments.AlternativeReversalRequestMessageArguments) {
        messageSender.sendMessage(apReversalRequestFactory.create(args))
    }

    override suspend fun sendVoucherRequest(args: ArgenteaMessageArguments.VoucherPaymentMessageArguments) {
        messageSender.sendMessage(voucherRequestFactory.create(args))
    }

    override suspend fun sendVoucherReversalRequest(args: ArgenteaMessageArguments.VoucherReversalMessageArguments) {
        // The voucher reversal path works the same way as the others. The only difference is which
        // factory builds the message.
        messageSender.sendMessage(argenteaVoucherReversalRequestFactory.create(args))
    }

}
