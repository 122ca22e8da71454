/*
 * Selects which kind of executor a factory builds: receiving or sending.
 */
package pl.jaldevan.client.sdk.communication.factory

sealed class ProcessingExecutorBuildRequest {
    object ReceivingMessageProcessing : ProcessingExecutorBuildRequest()
    object SendingMessageProcessing : ProcessingExecutorBuildRequest()
}
