/*
 * Describes a successful pre-authorisation reply tagged with message code E_LOWER. It carries the
 * pre-authorised amount and the pre-authorisation code on top of the common positive payment
 * fields, which are passed to its base class.
 */
package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.message.shared.Ecr17CardType
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionType

/**
 * The base constructor takes the same values in a different order, so a change to either parameter
 * list must keep the argument positions aligned. copy and the componentN functions follow the
 * thirteen constructor properties, and extensionOfPaymentResult defaults to null for replies
 * without it.
 */
data class Ecr17PositivePreAuthResponse(
    override val terminalId: String,
    override val transactionResult: Ecr17TransactionResult,
    override val pan: String,
    override val transactionType: Ecr17TransactionType,
    override val authorisationCode: String,
    val preAuthAmount: String,
    val preAuthCode: String,
    override val transactionTimeData: String,
    override val cardType: Ecr17CardType,
    override val acquirerId: String,
    override val stan: String,
    override val onlineTransactionSequentialNumber: String,
    override val extensionOfPaymentResult: Ecr17ExtensionOfPaymentResult? = null
) :
    Ecr17PositivePaymentResponse(
        terminalId,
        transactionResult,
        cardType,
        acquirerId,
        stan,
        onlineTransactionSequentialNumber,
        extensionOfPaymentResult,
        pan,
        transactionType,
        authorisationCode,
        transactionTimeData
    ) {
    /**
     * Declared in the body and not in the constructor, so copy and destructuring do not include
     * it.
     */
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.E_LOWER
}
