/*
 * Gathers seven message processors from the scope and hands them to
 * MessageProcessingExecutorFactoryImpl, which is exposed under the
 * MessageProcessingExecutorFactory type. The two converters come from the factory-backed
 * definitions and the bundle analyzer from its own definition, while the validator and both
 * migration processors are resolved by type alone. Every one of the seven bindings must exist in
 * this scope, or creation of the executor factory fails.
 */
package pl.jaldevan.client.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.jaldevan.client.sdk.communication.factory.MessageProcessingExecutorFactory
import pl.jaldevan.client.sdk.communication.processor.AnalyzeDomainMessageProcessor
import pl.jaldevan.client.sdk.communication.processor.AnalyzeRawDomainBundleProcessor
import pl.jaldevan.client.sdk.communication.processor.DomainToRawMessageProcessor
import pl.jaldevan.client.sdk.communication.processor.RawToDomainMessageProcessor
import pl.jaldevan.client.sdk.communication.processor.ReceivingMigrateDomainMessageProcessor
import pl.jaldevan.client.sdk.communication.processor.SendingMigrateDomainMessageProcessor
import pl.jaldevan.client.sdk.communication.processor.ValidatorMessageProcessor
import pl.jaldevan.client.sdk.communication.processor.factory.MessageProcessingExecutorFactoryImpl

/**
 * Defines [MessageProcessingExecutorFactoryImpl].
 */
internal object MessageProcessingExecutorFactoryDefinition :
    Function2<Scope, ParametersHolder, MessageProcessingExecutorFactory> {
    /**
     * Named arguments map each resolved processor to its role; the sending and receiving migration
     * processors are resolved as two separate types, one per message direction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MessageProcessingExecutorFactory =
        MessageProcessingExecutorFactoryImpl(
            domainToRaw = scope.get<DomainToRawMessageProcessor>(),
            rawToDomain = scope.get<RawToDomainMessageProcessor>(),
            analyzeRawDomainBundle = scope.get<AnalyzeRawDomainBundleProcessor>(),
            validatorDomainMessage = scope.get<ValidatorMessageProcessor>(),
            analyzeDomainMessage = scope.get<AnalyzeDomainMessageProcessor>(),
            migrateSendingDomainMessage = scope.get<SendingMigrateDomainMessageProcessor>(),
            migrateReceivingDomainMessage = scope.get<ReceivingMigrateDomainMessageProcessor>(),
        )
}
