/*
 * Passes observable events on to the injected observer and can launch one of the host app's
 * activities from the application context.
 */
package pl.jaldevan.client.core.ipc

import android.app.Activity
import android.content.Context
import android.content.Intent
import kotlin.reflect.KClass
import pl.jaldevan.client.sdk.communication.processor.EventObserver
import pl.jaldevan.client.sdk.communication.processor.ObservableEvent

class EventHandler(
    private val applicationContext: Context,
    private val eventObserver: EventObserver,
) {

    fun bringToForeground(activityClass: KClass<out Activity>) {
        val intent = Intent(
            /* packageContext = */ applicationContext,
            /* cls = */ activityClass.java
        ).apply {
            // NEW_TASK is needed to start an activity from a non-activity context, and SINGLE_TOP
            // reuses the activity when it is already on top instead of stacking a copy.
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
        }
        applicationContext.startActivity(intent)
    }

    internal fun handle(event: ObservableEvent) {
        with(eventObserver) { observe(event) }
    }
}
