/*
 * Builds the processor chain for one message direction and wraps it in the matching executor.
 * Incoming messages pass through raw-to-domain conversion, receiving migration, raw bundle
 * analysis and validation, in that order. Outgoing messages are validated first, then pass through
 * sending migration and domain analysis, and are converted to raw last. The seven processors are
 * injected once and shared by every executor this factory builds.
 */
package pl.jaldevan.client.sdk.communication.processor.factory

import pl.jaldevan.client.sdk.communication.execution.ProcessingExecutor
import pl.jaldevan.client.sdk.communication.execution.ReceivingProcessingExecutor
import pl.jaldevan.client.sdk.communication.execution.SendingProcessingExecutor
import pl.jaldevan.client.sdk.communication.factory.MessageProcessingExecutorFactory
import pl.jaldevan.client.sdk.communication.factory.ProcessingExecutorBuildRequest
import pl.jaldevan.client.sdk.communication.processor.AnalyzeDomainMessageProcessor
import pl.jaldevan.client.sdk.communication.processor.AnalyzeRawDomainBundleProcessor
import pl.jaldevan.client.sdk.communication.processor.DomainToRawMessageProcessor
import pl.jaldevan.client.sdk.communication.processor.RawToDomainMessageProcessor
import pl.jaldevan.client.sdk.communication.processor.ReceivingMigrateDomainMessageProcessor
import pl.jaldevan.client.sdk.communication.processor.SendingMigrateDomainMessageProcessor
import pl.jaldevan.client.sdk.communication.processor.ValidatorMessageProcessor

internal class MessageProcessingExecutorFactoryImpl(
    private val domainToRaw: DomainToRawMessageProcessor,
    private val rawToDomain: RawToDomainMessageProcessor,
    private val analyzeRawDomainBundle: AnalyzeRawDomainBundleProcessor,
    private val analyzeDomainMessage: AnalyzeDomainMessageProcessor,
    private val validatorDomainMessage: ValidatorMessageProcessor,
    private val migrateReceivingDomainMessage: ReceivingMigrateDomainMessageProcessor,
    private val migrateSendingDomainMessage: SendingMigrateDomainMessageProcessor
) : MessageProcessingExecutorFactory {
    override fun <I : Any, O : Any> provideExecutor(request: ProcessingExecutorBuildRequest): ProcessingExecutor<I, O> {
        // The when has no else branch, so every request subtype needs its own branch here for the
        // expression to compile.
        return when (request) {
            is ProcessingExecutorBuildRequest.ReceivingMessageProcessing -> ReceivingProcessingExecutor(
                rawToDomain +
                    migrateReceivingDomainMessage +
                    analyzeRawDomainBundle +
                    validatorDomainMessage
            )

            is ProcessingExecutorBuildRequest.SendingMessageProcessing -> SendingProcessingExecutor(
                validatorDomainMessage +
                    migrateSendingDomainMessage +
                    analyzeDomainMessage +
                    domainToRaw
            )
        } as ProcessingExecutor<I, O>
    }
}
