/*
 * Binds a Context once so callers pass only the bundle; invoking the use case suspends until
 * IntentRequestSender returns the resulting Intent.
 */
package pl.jaldevan.transport.intent.usecase

import android.content.Context
import android.content.Intent
import pl.jaldevan.transport.intent.IntentRequestSender
import pl.jaldevan.transport.intent.model.AndroidTransportBundle

/**
 * Executor for bundle request
 */
internal class SendIntentRequestUseCase(
    private val context: Context,
    private val intentRequestSender: IntentRequestSender
) {

    suspend operator fun invoke(intent: AndroidTransportBundle): Intent{
        return intentRequestSender.sendRequest(context, intent)
    }
}
