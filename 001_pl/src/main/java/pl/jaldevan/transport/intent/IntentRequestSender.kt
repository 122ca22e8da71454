/*
 * Sends a transport bundle from a context and suspends until a reply Intent arrives.
 */
package pl.jaldevan.transport.intent

import android.content.Context
import android.content.Intent
import pl.jaldevan.transport.intent.model.AndroidTransportBundle

internal interface IntentRequestSender {

    suspend fun sendRequest(context: Context, intent: AndroidTransportBundle): Intent
}
