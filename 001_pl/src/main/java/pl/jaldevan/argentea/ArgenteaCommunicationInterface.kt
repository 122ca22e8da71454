/*
 * Declares the Argentea client entry points on top of the shared CommunicationInterface. There is
 * one suspending send for each of four request kinds: alternative payment, alternative reversal,
 * voucher payment and voucher reversal.
 */
package pl.jaldevan.argentea

import pl.jaldevan.argentea.factory.ArgenteaMessageArguments
import pl.jaldevan.protocol.CommunicationInterface

interface ArgenteaCommunicationInterface : CommunicationInterface {

    suspend fun sendAlternativePaymentRequest(args: ArgenteaMessageArguments.AlternativePaymentMessageArguments)
    suspend fun sendAlternativeReversalRequest(args: ArgenteaMessageArguments.AlternativeReversalRequestMessageArguments)

    suspend fun sendVoucherRequest(args: ArgenteaMessageArguments.VoucherPaymentMessageArguments)
    suspend fun sendVoucherReversalRequest(args: ArgenteaMessageArguments.VoucherReversalMessageArguments)
}
