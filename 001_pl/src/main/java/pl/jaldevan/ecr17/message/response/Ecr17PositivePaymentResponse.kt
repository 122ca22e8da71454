/*
 * Models a successful payment reply with message code E. It adds card number, transaction type,
 * authorisation code and time data to the shared payment fields. As an open class it cannot be a
 * data class, so equality and hashing are written by hand over every field, messageCode included.
 * Both methods must be updated together when a field is added.
 */
package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.message.shared.Ecr17CardType
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionType

open class Ecr17PositivePaymentResponse(
    override val terminalId: String,
    override val transactionResult: Ecr17TransactionResult,
    override val cardType: Ecr17CardType,
    override val acquirerId: String,
    override val stan: String,
    override val onlineTransactionSequentialNumber: String,
    override val extensionOfPaymentResult: Ecr17ExtensionOfPaymentResult?,
    open val pan: String,
    open val transactionType: Ecr17TransactionType,
    open val authorisationCode: String,
    open val transactionTimeData: String,
) : Ecr17PaymentResponse() {
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.E

    // Compares through the accessors so that subclasses overriding them are taken into account
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An instance of any subclass matches when all fields agree, so a subclass and a parent
        // holding equal values compare equal.
        if (other !is Ecr17PositivePaymentResponse) return false
        if (terminalId != other.terminalId) return false
        // Compared even though it is E here, because an override val stays open and a subclass may
        // replace it.
        if (messageCode != other.messageCode) return false
        if (transactionResult != other.transactionResult) return false
        if (cardType != other.cardType) return false
        if (acquirerId != other.acquirerId) return false
        if (stan != other.stan) return false
        if (onlineTransactionSequentialNumber != other.onlineTransactionSequentialNumber) return false
        if (extensionOfPaymentResult != other.extensionOfPaymentResult) return false
        if (pan != other.pan) return false
        if (transactionType != other.transactionType) return false
        if (authorisationCode != other.authorisationCode) return false
        if (transactionTimeData != other.transactionTimeData) return false
        return true
    }

    /**
     * Folds the same fields in the same order as equals, multiplying by 31 each step, so equal
     * objects hash alike; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = terminalId.hashCode()
        result = 31 * result + messageCode.hashCode()
        result = 31 * result + transactionResult.hashCode()
        result = 31 * result + cardType.hashCode()
        result = 31 * result + acquirerId.hashCode()
        result = 31 * result + stan.hashCode()
        result = 31 * result + onlineTransactionSequentialNumber.hashCode()
        // A null extension adds 0, which matches equals treating two nulls as equal.
        result = 31 * result + (extensionOfPaymentResult?.hashCode() ?: 0)
        result = 31 * result + pan.hashCode()
        result = 31 * result + transactionType.hashCode()
        result = 31 * result + authorisationCode.hashCode()
        result = 31 * result + transactionTimeData.hashCode()
        return result
    }
}
