/*
 * Builds the analyzer processor for Koin by resolving the shared MessageProcessorFactory and
 * passing it the scope's DomainMessage interceptor.
 */
package pl.jaldevan.client.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.jaldevan.client.sdk.communication.processor.AnalyzeDomainMessageProcessor
import pl.jaldevan.client.sdk.communication.processor.factory.MessageProcessorFactory
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.util.domain.Interceptor

/**
 * Defines [AnalyzeDomainMessageProcessor].
 */
internal object AnalyzeDomainMessageProcessorDefinition :
    Function2<Scope, ParametersHolder, AnalyzeDomainMessageProcessor> {
    /**
     * Koin's get throws if either the factory or the Interceptor<DomainMessage> binding is missing
     * from this scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnalyzeDomainMessageProcessor =
        scope.get<MessageProcessorFactory>().createAnalyzer(
            interceptor = scope.get<Interceptor<DomainMessage>>(),
        )
}
