/*
 * Models a positive pre-authorisation closure reply that also carries dynamic currency conversion
 * data, tagged with message code V_LOWER. The ten shared fields are passed on to the closure
 * response base class, while the DCC acceptance flag, exchange rate, currency code, amount and
 * decimal points live only here. Equality and hashing are written by hand so that these extra
 * fields and the message code take part, and both start from the base class result.
 */
package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.message.shared.Ecr17CardType
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionType

/**
 * The class is open, yet the exact-class test in equals means an instance of a subclass never
 * equals an instance of this class. The five DCC values are kept as raw strings with no parsing or
 * range checks, so an empty or malformed rate is stored as given.
 */
open class Ecr17PositivePreAuthClosureWithDccResponse(
    override val terminalId: String,
    override val pan: String,
    override val transactionType: Ecr17TransactionType,
    override val authorisationCode: String,
    override val transactionTimeData: String,
    override val cardType: Ecr17CardType,
    override val acquirerId: String,
    override val stan: String,
    override val onlineTransactionSequentialNumber: String,
    override val actionCode: String,
    val isDccAccepted: Boolean,
    val transactionExchangeRate: String,
    val transactionCurrencyCode: String,
    val amountInTransactionCurrency: String,
    val transactionCurrencyDecimalPoints: String,
) :
    Ecr17PositivePreAuthClosureResponse(
        terminalId,
        pan,
        transactionType,
        authorisationCode,
        transactionTimeData,
        cardType,
        acquirerId,
        stan,
        onlineTransactionSequentialNumber,
        actionCode
    ) {
    /**
     * This replaces the inherited message code with a constant, so the comparison of it in equals
     * and hashCode never differs between two instances of this class.
     */
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.V_LOWER

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime classes must match exactly, so a plain closure response with identical
        // shared fields is not equal to this one, and equality stays symmetric.
        if (javaClass != other?.javaClass) return false
        // The base check runs first and the shared fields are then compared again, so equality
        // holds only if the base rule and every field below all match.
        if (!super.equals(other)) return false

        other as Ecr17PositivePreAuthClosureWithDccResponse

        if (isDccAccepted != other.isDccAccepted) return false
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
        if (transactionExchangeRate != other.transactionExchangeRate) return false
        if (transactionCurrencyCode != other.transactionCurrencyCode) return false
        if (amountInTransactionCurrency != other.amountInTransactionCurrency) return false
        if (transactionCurrencyDecimalPoints != other.transactionCurrencyDecimalPoints) return false
        if (messageCode != other.messageCode) return false

        return true
    }

    /**
     * The base hash is folded with every field compared in equals, each step as result = 31 *
     * result + field hash, so equal objects get equal hashes. For example, a base hash of 1 and an
     * accepted DCC flag (Boolean hash 1231) give 31 + 1231 = 1262 before the next field. Int
     * overflow wraps silently, which does no harm to hashing.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + isDccAccepted.hashCode()
        result = 31 * result + terminalId.hashCode()
        result = 31 * result + pan.hashCode()
        result = 31 * result + transactionType.hashCode()
        result = 31 * result + authorisationCode.hashCode()
        result = 31 * result + transactionTimeData.hashCode()
        result = 31 * result + cardType.hashCode()
        result = 31 * result + acquirerId.hashCode()
        result = 31 * result + stan.hashCode()
        result = 31 * result + onlineTransactionSequentialNumber.hashCode()
        result = 31 * result + actionCode.hashCode()
        result = 31 * result + transactionExchangeRate.hashCode()
        result = 31 * result + transactionCurrencyCode.hashCode()
        result = 31 * result + amountInTransactionCurrency.hashCode()
        result = 31 * result + transactionCurrencyDecimalPoints.hashCode()
        result = 31 * result + messageCode.hashCode()
        return result
    }
}
