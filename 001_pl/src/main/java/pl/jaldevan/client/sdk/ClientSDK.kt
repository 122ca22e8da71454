/*
 * Runs one shared dependency-injected SDK instance, which the companion creates under a lock.
 * onStart registers the constructor arguments as singletons in the Koin modules, loads those
 * modules, initialises ThreeTen and binds channels. The Client exposed as messenger and the
 * BindChannels use case are resolved lazily from the isolated Koin container, so they only work
 * after onStart has loaded the modules. onStop unloads the same four modules and closes the
 * channels, and createNewInstance uses it to replace the running instance.
 */
package pl.jaldevan.client.sdk

import android.content.Context

import com.jakewharton.threetenabp.AndroidThreeTen

import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

import pl.jaldevan.client.core.Client
import pl.jaldevan.client.core.configuration.SDKConfiguration
import pl.jaldevan.client.di.ADDITIONAL_MESSAGE_SENDERS
import pl.jaldevan.client.di.aidlIPCCommunicationModule
import pl.jaldevan.client.di.coreModule
import pl.jaldevan.client.di.flavorSpecificMessageTransformationModule
import pl.jaldevan.client.di.messageProcessingModule
import pl.jaldevan.client.di.context.IsolatedKoinComponent
import pl.jaldevan.client.sdk.communication.processor.EventObserver
import pl.jaldevan.client.sdk.interceptor.ClientInterceptor
import pl.jaldevan.client.sdk.usecase.BindChannels
import pl.jaldevan.client.sdk.usecase.MessageSender
import pl.jaldevan.protocol.Protocol
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage
import pl.jaldevan.util.domain.Interceptor

internal class ClientSDK(
    private val context: Context,
    private val configuration: SDKConfiguration,
    private val interceptor: ClientInterceptor,
    private val protocols: List<Protocol<out RawMessage, DomainMessage>>,
    private val eventObserver: EventObserver,
    private val messageSenders: Set<MessageSender<out RawMessage.Raw, Protocol<out RawMessage, DomainMessage>, out Any>>
) : IsolatedKoinComponent() {

    /**
     * by inject() resolves on first access; getInstance runs onStart before returning, so callers
     * reading messenger find the modules already loaded.
     */
    internal val messenger: Client by inject()
    private val bindChannels: BindChannels by inject()

    fun onStart() {
        // Expose the SDK inputs as singletons before the modules are loaded
        coreModule.single<Context> { this@ClientSDK.context }
        coreModule.single<Interceptor<DomainMessage>> { this@ClientSDK.interceptor }
        // The string qualifier names this list binding so it can be requested by that name from
        // the container.
        val protocolListQualifier = StringQualifier("PROTOCOL_LIST")
        coreModule.single<List<Protocol<out RawMessage, DomainMessage>>>(protocolListQualifier) { this@ClientSDK.protocols }
        coreModule.single<EventObserver> { this@ClientSDK.eventObserver }
        aidlIPCCommunicationModule.single<SDKConfiguration> { this@ClientSDK.configuration }
        flavorSpecificMessageTransformationModule.single<Set<MessageSender<out RawMessage.Raw, Protocol<out RawMessage, DomainMessage>, out Any>>>(ADDITIONAL_MESSAGE_SENDERS) { this@ClientSDK.messageSenders }
        getKoin().loadModules(
            listOf(
                coreModule,
                aidlIPCCommunicationModule,
                messageProcessingModule,
                flavorSpecificMessageTransformationModule
            )
        )
        // Any exception from ThreeTen initialisation is caught and dropped, so startup still goes
        // on to channel binding.
        runCatching { AndroidThreeTen.init(context) }
        // Reading bindChannels here triggers its lazy injection, and onStop later relies on that
        // resolved instance.
        bindChannels()
    }

    @Throws(InterruptedException::class)
    fun onStop() {
        getKoin().unloadModules(
            listOf(
                coreModule,
                aidlIPCCommunicationModule,
                messageProcessingModule,
                flavorSpecificMessageTransformationModule
            )
        )
        // bindChannels was already resolved during onStart, so closing it after the modules are
        // unloaded uses the cached instance.
        bindChannels.close()
    }

    companion object {
        /**
         * Volatile so every thread sees the most recently published instance.
         */
        @Volatile
        private var instance: ClientSDK? = null

        @Throws(InterruptedException::class)
        fun createNewInstance(
            context: Context,
            configuration: SDKConfiguration,
            interceptor: ClientInterceptor,
            protocols: List<Protocol<out RawMessage, DomainMessage>>,
            eventObserver: EventObserver,
            messageSenders: Set<MessageSender<out RawMessage.Raw, Protocol<out RawMessage, DomainMessage>, out Any>>
        ): ClientSDK {
            return synchronized(this) {
                // The current SDK is stopped before the reference is cleared, so its modules and
                // channels are released before the replacement loads the same modules.
                instance?.onStop()
                instance = null

                // synchronized is reentrant, so calling getInstance while holding the same
                // companion lock does not deadlock.
                getInstance(context, configuration, interceptor, protocols, eventObserver, messageSenders)
            }
        }

        internal fun getInstance(
            context: Context,
            configuration: SDKConfiguration,
            interceptor: ClientInterceptor,
            protocols: List<Protocol<out RawMessage, DomainMessage>>,
            eventObserver: EventObserver,
            messageSenders: Set<MessageSender<out RawMessage.Raw, Protocol<out RawMessage, DomainMessage>, out Any>>
        ): ClientSDK = synchronized(this) {
            // An existing instance is returned as it is and the new arguments are ignored.
            // Otherwise the new instance is stored in instance before onStart runs on it.
            instance ?: ClientSDK(
                context,
                configuration,
                interceptor,
                protocols,
                eventObserver,
                messageSenders
            )
                .also { instance = it }
                .also { instance?.onStart() }
        }
    }
}
