/*
 * Represents a successful pre-authorisation closure reply on top of Ecr17PreAuthClosureResponse.
 * The terminal, card and transaction fields come in through the constructor, while the result is
 * fixed to OK and the message code to C_LOWER. As an open class rather than a data class, it
 * defines equals and hashCode by hand over the same twelve properties, so instances compare by
 * value.
 */
package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.message.shared.Ecr17CardType
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionType

open class Ecr17PositivePreAuthClosureResponse(
    override val terminalId: String,
    open val pan: String,
    open val transactionType: Ecr17TransactionType,
    open val authorisationCode: String,
    open val transactionTimeData: String,
    override val cardType: Ecr17CardType,
    override val acquirerId: String,
    override val stan: String,
    override val onlineTransactionSequentialNumber: String,
    override val actionCode: String,

    ) : Ecr17PreAuthClosureResponse() {

    /**
     * These overrides are not final, so a subclass could replace them, which is why equals and
     * hashCode still include them.
     */
    override val transactionResult: Ecr17TransactionResult = Ecr17TransactionResult.OK
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.C_LOWER

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes makes a subclass instance never equal a base instance,
        // and a null argument gives false here.
        if (javaClass != other?.javaClass) return false

        other as Ecr17PositivePreAuthClosureResponse

        if (terminalId != other.terminalId) return false
        if (pan != other.pan) return false
        if (transactionType != other.transactionType) return false
        if (authorisationCode != other.authorisationCode) return false
        if (transactionTimeData != other.transactionTimeData) return false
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
     * The hash starts from terminalId and, for each later field, multiplies by 31 before adding
     * that field's hash, letting Int overflow wrap. It uses the same fields as equals, so equal
     * objects hash alike.
     */
    override fun hashCode(): Int {
        var result = terminalId.hashCode()
        result = 31 * result + pan.hashCode()
        result = 31 * result + transactionType.hashCode()
        result = 31 * result + authorisationCode.hashCode()
        result = 31 * result + transactionTimeData.hashCode()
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
