/*
 * Pairs an action code with an optional original transaction amount.
 */
package pl.jaldevan.ecr17.message.response

data class Ecr17ExtensionOfPaymentResult(
    val actionCode: String,
    val originalTransactionAmount: String?
)
