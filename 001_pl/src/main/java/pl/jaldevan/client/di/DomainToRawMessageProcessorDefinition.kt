/*
 * Supplies the processor that turns domain messages into raw ones by delegating its creation to
 * the MessageProcessorFactory resolved from the scope.
 */
package pl.jaldevan.client.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.jaldevan.client.sdk.communication.processor.DomainToRawMessageProcessor
import pl.jaldevan.client.sdk.communication.processor.factory.MessageProcessorFactory

/* ------------------------------------- Message Converter Modules for ClientSdk ------------------------------------ */

/**
 * Defines [DomainToRawMessageProcessor].
 */
internal object DomainToRawMessageProcessorDefinition :
    Function2<Scope, ParametersHolder, DomainToRawMessageProcessor> {
    /**
     * The concrete converter type is chosen entirely by MessageProcessorFactory.createDomainToRaw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DomainToRawMessageProcessor =
        scope.get<MessageProcessorFactory>().createDomainToRaw()
}
