/*
 * Collects SDK inputs on a process-wide singleton through chainable bind calls, each of which
 * returns the factory itself, and then hands them to ClientSDK to get a Client. Bound values live
 * on the object and outlast every build, so bindContext and bindConfiguration must run before
 * build or create. build reuses any running SDK, while create replaces it.
 */
package pl.jaldevan.client.sdk

import android.content.Context
import pl.jaldevan.client.core.Client
import pl.jaldevan.client.core.configuration.SDKConfiguration
import pl.jaldevan.client.sdk.communication.processor.EventObserver
import pl.jaldevan.client.sdk.interceptor.ClientInterceptor
import pl.jaldevan.client.sdk.usecase.AbstractSendMessage
import pl.jaldevan.protocol.Protocol
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage
import java.lang.ref.WeakReference

object ClientFactory {
    private lateinit var context: WeakReference<Context>
    private lateinit var configuration: SDKConfiguration
    /**
     * The default interceptor wraps every message, unchanged, in a successful Result.
     */
    private var interceptor: ClientInterceptor = ClientInterceptor { message -> Result.success(message) }
    private var eventObserver: EventObserver = EventObserver.stub()
    private var protocols: MutableList<Protocol<out RawMessage, DomainMessage>> = ArrayList()
    private val messageSenders = mutableSetOf<AbstractSendMessage<out RawMessage.Raw, Protocol<out RawMessage, DomainMessage>>>()

    fun bindProtocolConfiguration(protocolConfiguration: Protocol<out RawMessage, DomainMessage>) = apply {
        protocols.add(protocolConfiguration)
    }

    fun bindInterceptor(interceptor: ClientInterceptor) = apply {
        ClientFactory.interceptor = interceptor
    }

    fun bindEventObserver(observer: EventObserver) = apply {
        eventObserver = observer
    }

    fun bindConfiguration(configuration: SDKConfiguration) = apply {
        this.configuration = configuration
    }

    fun bindContext(context: Context) = apply {
        this.context = WeakReference(context)
    }

    fun bindMessageSender(messageSender: AbstractSendMessage<out RawMessage.Raw, Protocol<out RawMessage, DomainMessage>>) = apply {
        // A sender is rejected when its raw message class or its protocol class matches any sender
        // already bound, and error throws IllegalStateException. For example, after a sender for
        // (RawA, ProtoP) is bound, one for (RawB, ProtoP) fails on the protocol match.
        if (messageSenders.any {
                it.messageRawTypeKClass == messageSender.messageRawTypeKClass ||
                        it.protocolTypeKClass == messageSender.protocolTypeKClass
            }
        )
            error("Sender for ${messageSender.protocolTypeKClass.simpleName} or ${messageSender.messageRawTypeKClass.simpleName} already defined")

        messageSenders.add(messageSender)
    }

    /**
     * An unbound context or configuration throws UninitializedPropertyAccessException, and a
     * collected Context fails the !! check. The protocol list is copied, so later binds do not
     * reach the SDK. If an SDK instance already exists, all these arguments are ignored.
     */
    fun build(): Client =
        ClientSDK.getInstance(
            context = context.get()!!,
            configuration = configuration,
            interceptor = interceptor,
            protocols = protocols.toMutableList(),
            eventObserver = eventObserver,
            messageSenders = messageSenders
        ).messenger

    /**
     * Stops and discards any running SDK, then starts a fresh one from the current bindings.
     */
    @Throws(InterruptedException::class)
    fun create(): Client =
        ClientSDK.createNewInstance(
            context = context.get()!!,
            configuration = configuration,
            interceptor = interceptor,
            protocols = protocols.toMutableList(),
            eventObserver = eventObserver,
            messageSenders = messageSenders
        ).messenger

    /**
     * Only the protocols are reset; the other bindings, including message senders, stay in place.
     */
    fun new() = apply {
        protocols.clear()
    }
}
