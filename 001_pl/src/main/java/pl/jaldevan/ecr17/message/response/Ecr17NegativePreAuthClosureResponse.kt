package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.message.shared.Ecr17CardType
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult

/**
 * Negative response to a pre-authorization closure request.
 *
 * @property terminalId Terminal identifier in the ECR protocol.
 * @property failureDescription Error code.
 * @property cardType Card type.
 * @property acquirerId Specific PSP system service identifier in a given terminal.
 * @property stan Sequential number of an acquirer operation.
 * @property onlineTransactionSequentialNumber Server transaction identifier.
 * @property actionCode Transaction result code
 */
open class Ecr17NegativePreAuthClosureResponse(
    override val terminalId: String,
    open val failureDescription: String,
    override val cardType: Ecr17CardType,
    override val acquirerId: String,
    override val stan: String,
    override val onlineTransactionSequentialNumber: String,
    override val actionCode: String,
) : Ecr17PreAuthClosureResponse() {
    /**
     * Both values are set here rather than passed in, so every instance of this class reports NOK
     * with code C_LOWER.
     */
    override val transactionResult: Ecr17TransactionResult = Ecr17TransactionResult.NOK
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.C_LOWER

    /**
     * Requires the exact same runtime class, unlike the is-check in Ecr17NegativePaymentResponse.
     * A subclass instance never equals a base instance, even when all fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Ecr17NegativePreAuthClosureResponse

        if (terminalId != other.terminalId) return false
        if (failureDescription != other.failureDescription) return false
        if (cardType != other.cardType) return false
        if (acquirerId != other.acquirerId) return false
        if (stan != other.stan) return false
        if (onlineTransactionSequentialNumber != other.onlineTransactionSequentialNumber) return false
        if (actionCode != other.actionCode) return false
        if (transactionResult != other.transactionResult) return false
        if (messageCode != other.messageCode) return false

        return true
    }

    /**
     * Covers the same fields as equals, 31 per step, so equal objects hash alike. Update both
     * together.
     */
    override fun hashCode(): Int {
        var result = terminalId.hashCode()
        result = 31 * result + failureDescription.hashCode()
        result = 31 * result + cardType.hashCode()
        result = 31 * result + acquirerId.hashCode()
        result = 31 * result + stan.hashCode()
        result = 31 * result + onlineTransactionSequentialNumber.hashCode()
        result = 31 * result + actionCode.hashCode()
        result = 31 * result + transactionResult.hashCode()
        result = 31 * result + messageCode.hashCode()
        return result
    }
}
