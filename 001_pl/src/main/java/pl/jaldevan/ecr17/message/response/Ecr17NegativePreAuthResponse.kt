package pl.jaldevan.ecr17.message.response

import pl.jaldevan.ecr17.message.shared.Ecr17CardType
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult

/**
 * failureDescription is declared fourth here but passed last to the base constructor. Keep each
 * argument in the position the base expects when editing.
 */
data class Ecr17NegativePreAuthResponse constructor(
    override val terminalId: String,
    override val transactionResult: Ecr17TransactionResult,
    override val failureDescription: String,
    override val cardType: Ecr17CardType,
    override val acquirerId: String,
    override val stan: String,
    override val onlineTransactionSequentialNumber: String,
    override val extensionOfPaymentResult: Ecr17ExtensionOfPaymentResult?,
) : Ecr17NegativePaymentResponse(
    terminalId,
    transactionResult,
    cardType,
    acquirerId,
    stan,
    onlineTransactionSequentialNumber,
    extensionOfPaymentResult,
    failureDescription
) {
    override val messageCode: Ecr17MessageCode = Ecr17MessageCode.E_LOWER
}
