package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.message.shared.Ecr17CardType
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult

/**
 * Negative response to a payment request with DCC data.
 *
 * @see Ecr17NegativePaymentResponse
 *
 * @property terminalId Terminal identifier in the ECR protocol.
 * @property transactionResult Transaction result.
 * @property cardType Card type.
 * @property acquirerId Specific PSP system service identifier in a given terminal.
 * @property stan Sequential number of an acquirer operation.
 * @property onlineTransactionSequentialNumber Server transaction identifier.
 * @property extensionOfPaymentResult [Ecr17ExtensionOfPaymentResult] code.
 * @property failureDescription Error code.
 * @property isDccAccepted Whether the currency conversion has been accepted.
 * @property transactionExchangeRate Transaction exchange rate.
 * @property transactionCurrencyCode Transaction currency code ISO 4217.
 * @property transactionAmount Transaction amount (x 10^n).
 * @property transactionCurrencyDecimalPoints Number of decimal places in the transaction currency.
 */
data class Ecr17NegativePaymentWithDccResponse(
    override val terminalId: String,
    override val transactionResult: Ecr17TransactionResult,
    override val cardType: Ecr17CardType,
    override val acquirerId: String,
    override val stan: String,
    override val onlineTransactionSequentialNumber: String,
    override val extensionOfPaymentResult: Ecr17ExtensionOfPaymentResult,
    override val failureDescription: String,
    val isDccAccepted: Boolean,
    val transactionExchangeRate: String,
    val transactionCurrencyCode: String,
    val transactionAmount: String,
    val transactionCurrencyDecimalPoints: String,
) : Ecr17NegativePaymentResponse(
        terminalId,
        transactionResult,
        cardType,
        acquirerId,
        stan,
        onlineTransactionSequentialNumber,
        extensionOfPaymentResult,
        failureDescription,
    ) {
    /**
     * Code V replaces E. The generated data class equals and hashCode use only constructor
     * properties, so messageCode is left out of them. The base equals still compares it, so a
     * plain negative response with the same shared fields never matches this one.
     */
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.V
}
