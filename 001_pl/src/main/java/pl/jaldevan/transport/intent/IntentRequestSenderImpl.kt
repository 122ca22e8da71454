/*
 * Turns a suspending request into an Android activity-for-result round trip through a relay
 * activity. sendRequest stores the caller's continuation in a companion field and launches this
 * activity with the bundle attached. onResume rebuilds the target Intent and starts it for a
 * result. onActivityResult then resumes or cancels the caller and finishes. Because the
 * continuation is shared static state, only one request can wait at a time.
 */
package pl.jaldevan.transport.intent

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import pl.jaldevan.transport.intent.model.AndroidTransportBundle
import pl.jaldevan.transport.intent.model.AndroidTransportBundle.Companion.getTransportBundle
import pl.jaldevan.transport.intent.model.AndroidTransportBundle.Companion.plus
import pl.jaldevan.transport.intent.model.AndroidTransportExtrasBundle
import pl.jaldevan.transport.intent.model.AndroidTransportIntent
import pl.jaldevan.util.logger.Logger

internal class IntentRequestSenderImpl : Activity(), ActivityUtils {

    companion object : IntentRequestSender {

        // Pending caller waiting for the result of the currently forwarded request
        private var continuation: CancellableContinuation<in Intent>? = null

        /**
         * Suspends until onActivityResult or abortSending settles the continuation; cancelling the
         * calling coroutine cancels it too.
         */
        override suspend fun sendRequest(context: Context, intent: AndroidTransportBundle): Intent {
            return suspendCancellableCoroutine { cont ->
                updateContinuation()
                continuation = cont
                Intent(context, IntentRequestSenderImpl::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // Attaches the bundle so the launched activity can read it back with
                    // getTransportBundle.
                    this.plus(intent)
                    context.startActivity(this)
                }
            }
        }

        private fun updateContinuation() {
            continuation?.runCatching { cancel() }
            continuation = null
        }

        private fun Intent?.logBundle() {
            Logger.d("Intent URI: ${this?.data}")
            Logger.d("Intent component: ${this?.component}")
            this?.extras?.let { bundle ->
                bundle.keySet().forEach { key ->
                    Logger.d("$key | ${bundle.get(key)}")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Android delivers onActivityResult before onResume, and a resumed or cancelled
        // continuation is no longer active, so coming back from the target app does not send the
        // request again.
        if (continuation?.isActive == true) {
            prepareSendingIntent()?.also { (intent, transportBundle) ->
                sendRequest(intent, transportBundle)
            }
        }
    }

    /**
     * Returns null when the launch intent carries no transport bundle. An extras bundle becomes a
     * new Intent with its action and extras; a wrapped Intent is sent as is.
     */
    private fun prepareSendingIntent(): Pair<Intent, AndroidTransportBundle>? {
        return intent.getTransportBundle()?.let { transportBundle ->
            val intentToSend = when (transportBundle) {
                is AndroidTransportExtrasBundle -> {
                    Intent().apply {
                        action = transportBundle.action
                        putExtras(transportBundle.bundle)
                        logBundle()
                    }
                }

                is AndroidTransportIntent -> {
                    transportBundle.intent.logBundle()
                    transportBundle.intent
                }
            }
            intentToSend to transportBundle
        }
    }

    private fun sendRequest(intent: Intent, requestData: AndroidTransportBundle) {
        // If no activity resolves the intent, the caller is cancelled with
        // ActivityNotFoundException; a throw from startActivityForResult also goes to
        // abortSending.
        if (systemCanHandleIntent(intent)) {
            runCatching {
                startActivityForResult(intent, requestData.requestCode)
            }.onFailure(::abortSending)
        } else {
            abortSending(ActivityNotFoundException())
        }
    }

    private fun abortSending(cause: Throwable? = null) {
        Logger.d("Unable to send Intent message: ${cause?.message}")
        runCatching {
            continuation?.cancel(cause)
        }.onFailure(Throwable::printStackTrace)

        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results with any other request code are ignored and leave this activity open.
        if (requestCode == intent.getTransportBundle()?.requestCode) {
            Logger.d("Response: ")
            data.logBundle()

            // A null data Intent cancels the caller without a cause.
            data?.let(::handleResponse) ?: continuation?.cancel()

            finish()
        }
    }

    private fun handleResponse(data: Intent) = runCatching {
        continuation?.resumeWith(Result.success(data))
    }.onFailure(Throwable::printStackTrace)
}
