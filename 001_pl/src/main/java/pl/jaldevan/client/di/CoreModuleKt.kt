/*
 * Declares the Koin module that wires the client's core IPC and messaging objects. One shared
 * CommunicationChannels supplies the internal flows that each new MessageProcessingBus reads, and
 * it also feeds CommunicationReceiver and BindChannels. IPCCommunicator, EventHandler and
 * BindChannels are singletons built from the Android context and definitions resolved by type.
 * MessageProcessingBus, StartMessageProcessing and ClientStub are rebuilt on every request. The
 * last definitions derive the retailer configuration and the protocol migrations from injected
 * lists.
 */
package pl.jaldevan.client.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pl.jaldevan.aidl.kotlin.model.ProtocolName
import pl.jaldevan.client.core.StartMessageProcessing
import pl.jaldevan.client.core.ipc.ClientStub
import pl.jaldevan.client.core.ipc.EventHandler
import pl.jaldevan.client.core.ipc.IPCCommunicator
import pl.jaldevan.client.core.messanger.MessageProcessingBus
import pl.jaldevan.client.sdk.CommunicationReceiver
import pl.jaldevan.client.sdk.communication.CommunicationChannelTag
import pl.jaldevan.client.sdk.communication.CommunicationChannels
import pl.jaldevan.client.sdk.communication.migration.ProtocolVersionMigrationEnvironmentImpl
import pl.jaldevan.client.sdk.usecase.BindChannels
import pl.jaldevan.client.sdk.usecase.MessageSender
import pl.jaldevan.protocol.Protocol
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage
import pl.jaldevan.retailer.configuration.RetailerConfiguration
import pl.jaldevan.util.configuration.ProtocolConfiguration

val MESSAGE_MIGRATIONS = named("MESSAGE_MIGRATIONS")
/**
 * Lookups must use the string "MESSAGE_SENDERS", which differs from this value's name.
 */
val ALL_MESSAGE_SENDERS = named("MESSAGE_SENDERS")
val ADDITIONAL_MESSAGE_SENDERS = named("ADDITIONAL_MESSAGE_SENDERS")

/**
 * Use module to retrieve API features
 */
val coreModule = module {

    //MessageProcessingBus over the internal message and heartbeat sending channels
    factory {
        // Both channels must exist in the registry, because the `!!` throws when the bus is
        // resolved if either tag has no flow.
        MessageProcessingBus(
            messageProcessor = get<CommunicationChannels>()
                .getInternalFlow(CommunicationChannelTag.MESSAGE_SENDING_CHANNEL)!!,
            heartbeatProcessor = get<CommunicationChannels>()
                .getInternalFlow(CommunicationChannelTag.HEARTBEAT_SENDING_CHANNEL)!!
        )
    }

    factory {
        StartMessageProcessing(messageProcessingBus = get())
    }

    // A singleton, so every bus, receiver and BindChannels shares the same flows; a factory would
    // give each one separate channels.
    single { CommunicationChannels() }

    //Factories (each time a new instance)
    factory<ClientStub> {
        // CommunicationReceiver definition
        CommunicationReceiver(
            configuration = get(),
            SDKProtocolVersionProvider = get(),
            channels = get()
        )
    }

    single {
        // EventHandler
        EventHandler(applicationContext = androidContext(), eventObserver = get())
    }

    single<IPCCommunicator> {
        // The ClientStub factory is resolved only once here, so this communicator keeps a single
        // CommunicationReceiver.
        IPCCommunicator(
            context = androidContext(),
            serverHolder = get(),
            ipcManager = get(),
            clientStub = get()
        )
    }

    single {
        BindChannels(
            communicationChannels = get(),
            eventHandler = get(),
            sendMessage = get(),
            inputMessageProcessor = get(),
            outputMessageProcessor = get(),
        )
    }

    single<RetailerConfiguration> {
        // The list needs at least one RetailerConfiguration, or the cast fails on first
        // resolution; if there are several, the first in list order is used.
        get<List<ProtocolConfiguration>>().firstOrNull { it is RetailerConfiguration } as RetailerConfiguration
    }

    single(MESSAGE_MIGRATIONS) {
        // All protocols' migrations are flattened into one list, computed once; each migration
        // gets a retailer sender over the shared IPCCommunicator plus its own protocol name.
        get<List<Protocol<out RawMessage, DomainMessage>>>(StringQualifier("PROTOCOL_LIST"))
            .flatMap { protocol -> protocol.migrations }
            .map {
                it.provideMigration(
                    ProtocolVersionMigrationEnvironmentImpl(
                        ipcCommunicator = MessageSender.StandardSenderFactory.createRetailer(get<IPCCommunicator>()),
                        protocolName = ProtocolName(it.protocolName)
                    )
                )
            }
    }
}
