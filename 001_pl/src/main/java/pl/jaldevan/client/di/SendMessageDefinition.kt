/*
 * Binds the SendMessage use case to SendMessageImpl, which is constructed with the scope's
 * IPCCommunicator.
 */
package pl.jaldevan.client.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.jaldevan.client.core.ipc.IPCCommunicator
import pl.jaldevan.client.sdk.uscase.SendMessageImpl
import pl.jaldevan.client.sdk.usecase.SendMessage

internal object SendMessageDefinition : Function2<Scope, ParametersHolder, SendMessage> {
    /**
     * Consumers resolve the SendMessage type, not SendMessageImpl.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SendMessage = SendMessageImpl(
        scope.get<IPCCommunicator>(),
    )
}
