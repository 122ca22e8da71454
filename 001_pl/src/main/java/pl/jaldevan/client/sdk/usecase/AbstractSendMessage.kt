/*
 * Base class for senders bound to one raw message type and one protocol. The companion's build
 * function creates an anonymous subclass from lambdas and records both types' KClass through
 * reified type parameters.
 */
package pl.jaldevan.client.sdk.usecase

import kotlin.reflect.KClass

import pl.jaldevan.protocol.Protocol
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

abstract class AbstractSendMessage<MessageT : RawMessage.Raw, ProtocolT : Protocol<out RawMessage, DomainMessage>> :
    MessageSender<MessageT, ProtocolT, MessageT> {
    companion object {
        /**
         * Reified parameters make MessageT::class and ProtocolT::class readable at runtime.
         * onClose defaults to a no-op. Both lambdas are noinline because the returned object
         * stores them.
         */
        inline fun <reified MessageT : RawMessage.Raw, reified ProtocolT : Protocol<out RawMessage, DomainMessage>> build(
            noinline onClose: () -> Unit = {},
            noinline sender: suspend (MessageT) -> MessageT
        ) = object : AbstractSendMessage<MessageT, ProtocolT>() {
            override val messageRawTypeKClass: KClass<MessageT> = MessageT::class
            override val protocolTypeKClass: KClass<ProtocolT> = ProtocolT::class
            override fun close() = onClose()
            override suspend fun sendMessage(message: RawMessage.Raw): MessageT = sender(message as MessageT)
        }
    }
}
