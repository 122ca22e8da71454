package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.message.shared.Ecr17CardType
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode

/**
 * Not a data class, so equals and hashCode are written by hand. Any property added here must go
 * into both, or equal objects could hash differently.
 */
class Ecr17NegativePreAuthClosureWithDccResponse constructor(
    override val terminalId: String,
    override val failureDescription: String,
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
) : Ecr17NegativePreAuthClosureResponse(
    terminalId,
    failureDescription,
    cardType,
    acquirerId,
    stan,
    onlineTransactionSequentialNumber,
    actionCode
) {
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.V_LOWER

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match: an instance of the base type or of any subclass never equals this
        // one, even if the shared fields match.
        if (javaClass != other?.javaClass) return false
        // Base equality is checked first. Every field is then compared again here, including the
        // DCC fields the base constructor never receives.
        if (!super.equals(other)) return false

        other as Ecr17NegativePreAuthClosureWithDccResponse

        if (isDccAccepted != other.isDccAccepted) return false
        if (terminalId != other.terminalId) return false
        if (failureDescription != other.failureDescription) return false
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

    override fun hashCode(): Int {
        // Starts from the base hash and folds in each field with a 31 multiplier, covering the
        // same fields equals compares.
        var result = super.hashCode()
        result = 31 * result + isDccAccepted.hashCode()
        result = 31 * result + terminalId.hashCode()
        result = 31 * result + failureDescription.hashCode()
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
