/*
 * Defines the immutable argument records, one per Argentea payment, voucher or reversal message,
 * that are passed where shared-protocol MessageArguments are expected.
 */
package pl.jaldevan.argentea.factory

import java.math.BigDecimal

import pl.jaldevan.protocol.shared.message.factory.MessageArguments

interface ArgenteaMessageArguments : MessageArguments {
    /**
     * Equality of these data classes uses BigDecimal.equals on amount, which compares scale, so
     * 1.0 and 1.00 make unequal arguments.
     */
    data class PaymentRequestMessageArguments(val uid: String,
                                          val amount: BigDecimal,
                                          val additionalInfo: String): ArgenteaMessageArguments

    data class VoucherPaymentMessageArguments(val uid: String,
                                             val amount: BigDecimal,
                                             val additionalInfo: String): ArgenteaMessageArguments

    /**
     * The voucher reversal has no amount, only uid and additionalInfo.
     */
    data class VoucherReversalMessageArguments(val uid: String,
                                              val additionalInfo: String): ArgenteaMessageArguments

    /**
     * This is the only variant that names a provider and providerCode.
     */
    data class AlternativePaymentMessageArguments(val uid: String,
                                                 val amount: BigDecimal,
                                                 val additionalInfo: String,
                                                 val provider: String,
                                                 val providerCode: String): ArgenteaMessageArguments

    /**
     * This reversal carries the uid alone, with no amount or additional info.
     */
    data class AlternativeReversalRequestMessageArguments(val uid: String): ArgenteaMessageArguments

}
