/*
 * Callback for events on an EventHandler; the stub only logs each event.
 */
package pl.jaldevan.client.sdk.communication.processor

import pl.jaldevan.client.core.ipc.EventHandler
import pl.jaldevan.util.logger.Logger

fun interface EventObserver {

    fun EventHandler.observe(event: ObservableEvent)

    companion object {
        internal fun stub() = EventObserver {
            Logger.d("New event happen $it")
        }
    }
}
