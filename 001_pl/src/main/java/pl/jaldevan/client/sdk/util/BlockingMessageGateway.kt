package pl.jaldevan.client.sdk.util

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * This utility class allows to forward messages to a suspending code that waits for more information
 *
 * @property deferredMap contains Messages [KClass]s as keys, and [CompletableDeferred] as values.
 * When a message arrives, it checks if there's a message that a coroutine is waiting for
 * and if there's a match, the message is delivered.
 */
public open class BlockingMessageGateway<MessageType : Any> {
    @PublishedApi
    internal val deferredMap = ConcurrentHashMap<KClass<out MessageType>, CompletableDeferred<MessageType>>()

    /**
     * Delivers to the first waiting type the message is an instance of, or returns null when none
     * waits. When waiting types overlap, map iteration order picks the winner.
     */
    public fun onNewMessage(message: MessageType): Result<MessageType>? =
        deferredMap.keys.firstOrNull { it.isInstance(message) }
            ?.let {
                // The entry may be removed after the key scan; the result is then null too.
                deferredMap[it]
            }
            ?.run {
                // Reports success even if the deferred had already been completed.
                complete(message)
                Result.success(message)
            }

    @PublishedApi
    internal fun putDeferredOrThrow(messageClass: KClass<out MessageType>, deferred: CompletableDeferred<MessageType>): Nothing? {
        // One waiter per message type; a second wait for the same class fails instead of replacing
        // the first.
        if (deferredMap.putIfAbsent(messageClass, deferred) != null) {
            throw IllegalStateException("Already awaiting a message of type $messageClass}")
        }
        return null
    }

    @PublishedApi
    internal suspend fun sendCatchingWithTimeout(
        messageClass: KClass<out MessageType>,
        sendingCoroutineScope: CoroutineScope,
        sendMessage: suspend () -> Unit,
        timeoutMillis: Long,
        deferred: CompletableDeferred<MessageType>,
    ): MessageType {
        try {
            // A failing send does not complete the deferred, so the caller waits until the
            // timeout.
            sendingCoroutineScope.launch { sendMessage() }

            return withTimeout(timeoutMillis) { deferred.await() }
        } finally {
            // Runs on success, timeout or cancellation, so the type can be awaited again.
            deferredMap.remove(messageClass)
        }
    }

    /**
     * Registers a waiter for [Message], sends the message and suspends until a matching
     * message arrives or the timeout elapses.
     */
    public suspend inline fun <reified Message : MessageType> sendBlocking(
        sendingCoroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
        timeoutMillis: Long = 60000,
        noinline sendMessage: suspend () -> Unit,
    ): Message {
        val deferred = CompletableDeferred<MessageType>()
        // Registered before sending so a reply arriving before await starts is still captured.
        putDeferredOrThrow(Message::class, deferred)
        return sendCatchingWithTimeout(
            Message::class,
            sendingCoroutineScope,
            sendMessage,
            timeoutMillis,
            deferred,
        ) as Message
    }
}
