/*
 * Models a successful payment response that carries dynamic currency conversion data. The common
 * card and transaction fields go to the Ecr17PositivePaymentResponse constructor, while the DCC
 * acceptance flag, exchange rate, currency code, amount and decimal points stay on this class as
 * strings.
 */
package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.message.shared.Ecr17CardType
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionType

/**
 * As a data class, its equality and hashCode cover only the primary constructor properties, so
 * messageCode takes no part in them.
 */
data class Ecr17PositivePaymentWithDccResponse(
    override val terminalId: String,
    override val transactionResult: Ecr17TransactionResult,
    override val cardType: Ecr17CardType,
    override val acquirerId: String,
    override val stan: String,
    override val onlineTransactionSequentialNumber: String,
    override val pan: String,
    override val transactionType: Ecr17TransactionType,
    override val authorisationCode: String,
    override val transactionTimeData: String,
    override val extensionOfPaymentResult: Ecr17ExtensionOfPaymentResult,
    val isDccAccepted: Boolean,
    val transactionExchangeRate: String,
    val transactionCurrencyCode: String,
    val transactionAmount: String,
    val transactionCurrencyDecimalPoints: String

) : Ecr17PositivePaymentResponse(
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
    transactionTimeData,
) {

    /**
     * Every instance reports message code V, whatever its constructor values.
     */
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.V
}
