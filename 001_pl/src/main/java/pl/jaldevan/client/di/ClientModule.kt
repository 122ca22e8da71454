/*
 * Koin wiring for the client IPC layer: one IPCManager built from the SDK configuration, server
 * holder and event handler, a shared ServerHolder, and a message-sending processor backed by the
 * message bus.
 */
package pl.jaldevan.client.di

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pl.jaldevan.client.core.StartMessageProcessing
import pl.jaldevan.client.core.configuration.SDKConfiguration
import pl.jaldevan.client.core.ipc.EventHandler
import pl.jaldevan.client.core.ipc.ServerHolder
import pl.jaldevan.client.core.ipc.manager.IPCManager
import pl.jaldevan.client.core.ipc.manager.IPCManagerBuilder
import pl.jaldevan.client.core.messanger.MessageProcessingBus
import pl.jaldevan.client.sdk.communication.protocol.SDKProtocolVersionProvider
import pl.jaldevan.protocol.shared.ClientMessageSendingProcessor

/**
 * With createdAtStart = false, each single here is built lazily on its first lookup.
 */
val aidlIPCCommunicationModule: Module = module(createdAtStart = false) {
  single<IPCManager> {
    IPCManagerBuilder
      .bindSDKConfig(get<SDKConfiguration>())
      .bindServerHolder(get<ServerHolder>())
      .bindEventHandler(get<EventHandler>())
      .build()
  }

  // The IPCManager builder and every other lookup receive this same ServerHolder instance.
  single { ServerHolder() }

  single<ClientMessageSendingProcessor> {
    StartMessageProcessing(get<MessageProcessingBus>())
  }

  factory {
    // factory builds a new provider on each request, and resolution fails unless a definition
    // named PROTOCOL_LIST is registered with Koin.
    SDKProtocolVersionProvider(get(named("PROTOCOL_LIST")))
  }
}
