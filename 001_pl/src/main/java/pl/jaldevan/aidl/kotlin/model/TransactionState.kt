package pl.jaldevan.aidl.kotlin.model

/**
 * State of the payment application the client is asked to show.
 */
sealed class TransactionState {
    data class Authorization(val amount: String, val language: String, val transactionType: String?) : TransactionState()
    data class PaymentProcessing(val amount: String, val language: String, val transactionType: String?) : TransactionState()
    object Idle : TransactionState()
    data class ProcessingOperation(val message: String) : TransactionState()
}
