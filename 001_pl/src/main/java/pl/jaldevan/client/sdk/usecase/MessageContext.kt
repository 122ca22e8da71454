/*
 * Attaches a protocol class and a raw message to a coroutine context; the companion key lets
 * coroutineContext[MessageContext] read it back, and a newer one replaces it.
 */
package pl.jaldevan.client.sdk.usecase

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

import pl.jaldevan.protocol.Protocol
import pl.jaldevan.protocol.shared.message.RawMessage

/**
 * Coroutine context data
 */
data class MessageContext(val protocol: KClass<out Protocol<*, *>>, val rawMessage: RawMessage.Raw) :
    AbstractCoroutineContextElement(MessageContextKey) {
    companion object MessageContextKey : CoroutineContext.Key<MessageContext>
}
