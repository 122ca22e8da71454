/*
 * Creates the MessageProcessorFactory around the scope's RetailerProtocol; the converter and
 * analyzer definitions then resolve this factory to build their processors.
 */
package pl.jaldevan.client.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.jaldevan.client.sdk.communication.processor.factory.MessageProcessorFactory
import pl.jaldevan.retailer.RetailerProtocol

/**
 * Defines [MessageProcessorFactory].
 */
internal object MessageProcessorFactoryDefinition : Function2<Scope, ParametersHolder, MessageProcessorFactory> {
    /**
     * Requires a RetailerProtocol binding in this scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MessageProcessorFactory =
        MessageProcessorFactory(scope.get<RetailerProtocol>())
}
