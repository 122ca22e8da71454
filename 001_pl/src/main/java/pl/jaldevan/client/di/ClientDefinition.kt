/*
 * Assembles the Client from a retailer communication interface and the IPC communicator. The
 * retailer interface is obtained by asking the scope's RetailerProtocol for one bound to the
 * ClientMessageSendingProcessor, then casting it down.
 */
package pl.jaldevan.client.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.jaldevan.client.core.Client
import pl.jaldevan.client.core.ipc.IPCCommunicator
import pl.jaldevan.protocol.shared.ClientMessageSendingProcessor
import pl.jaldevan.retailer.RetailerCommunicationInterface
import pl.jaldevan.retailer.RetailerProtocol

/* -------------------------------------------- Client Module for ClientSdk ----------------------------------------- */

/**
 * Defines [Client].
 */
internal object ClientDefinition : Function2<Scope, ParametersHolder, Client> {
    /**
     * The cast to RetailerCommunicationInterface throws at runtime if the protocol hands back any
     * other type, so Client is never built with a mismatched interface.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Client = Client(
        retailerInterface = scope.get<RetailerProtocol>()
            .provideCommunicationInterface(scope.get<ClientMessageSendingProcessor>()) as RetailerCommunicationInterface,
        ipcCommunicator = scope.get<IPCCommunicator>(),
    )
}
