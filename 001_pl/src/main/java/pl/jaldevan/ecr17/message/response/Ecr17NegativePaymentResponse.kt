package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.message.shared.Ecr17CardType
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult

/**
 * Negative response to a payment request.
 *
 * @property terminalId Terminal identifier in the ECR protocol.
 * @property transactionResult Transaction result.
 * @property cardType Card type.
 * @property acquirerId Specific PSP system service identifier in a given terminal.
 * @property stan Sequential number of an acquirer operation.
 * @property onlineTransactionSequentialNumber Server transaction identifier.
 * @property extensionOfPaymentResult [Ecr17ExtensionOfPaymentResult] code.
 * @property failureDescription Error code.
 */
open class Ecr17NegativePaymentResponse(
    override val terminalId: String,
    override val transactionResult: Ecr17TransactionResult,
    override val cardType: Ecr17CardType,
    override val acquirerId: String,
    override val stan: String,
    override val onlineTransactionSequentialNumber: String,
    override val extensionOfPaymentResult: Ecr17ExtensionOfPaymentResult?,
    open val failureDescription: String,
) : Ecr17PaymentResponse() {
    /**
     * Code E marks a plain negative payment. Subclasses replace it, and equals compares it, so a
     * subclass instance never equals a base instance.
     */
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.E

    /**
     * The is-check lets subclass instances through the type test. The messageCode comparison below
     * is what tells them apart.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Ecr17NegativePaymentResponse) return false

        if (terminalId != other.terminalId) return false
        if (messageCode != other.messageCode) return false
        if (transactionResult != other.transactionResult) return false
        if (cardType != other.cardType) return false
        if (acquirerId != other.acquirerId) return false
        if (stan != other.stan) return false
        if (onlineTransactionSequentialNumber != other.onlineTransactionSequentialNumber) return false
        if (extensionOfPaymentResult != other.extensionOfPaymentResult) return false
        if (failureDescription != other.failureDescription) return false

        return true
    }

    /**
     * Hashes the same fields as equals, in the same order, multiplying by 31 at each step. A null
     * extensionOfPaymentResult counts as 0. Change both lists together.
     */
    override fun hashCode(): Int {
        var result = terminalId.hashCode()
        result = 31 * result + messageCode.hashCode()
        result = 31 * result + transactionResult.hashCode()
        result = 31 * result + cardType.hashCode()
        result = 31 * result + acquirerId.hashCode()
        result = 31 * result + stan.hashCode()
        result = 31 * result + onlineTransactionSequentialNumber.hashCode()
        result = 31 * result + (extensionOfPaymentResult?.hashCode() ?: 0)
        result = 31 * result + failureDescription.hashCode()
        return result
    }
}
