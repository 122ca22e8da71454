/*
 * Provides the raw-to-domain converter by delegating to MessageProcessorFactory.createRawToDomain,
 * mirroring the domain-to-raw definition.
 */
package pl.jaldevan.client.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.jaldevan.client.sdk.communication.processor.RawToDomainMessageProcessor
import pl.jaldevan.client.sdk.communication.processor.factory.MessageProcessorFactory

/**
 * Defines [RawToDomainMessageProcessor].
 */
internal object RawToDomainMessageProcessorDefinition :
    Function2<Scope, ParametersHolder, RawToDomainMessageProcessor> {
    /**
     * The result is injected as rawToDomain into MessageProcessingExecutorFactoryImpl.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RawToDomainMessageProcessor =
        scope.get<MessageProcessorFactory>().createRawToDomain()
}
