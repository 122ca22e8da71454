/*
 * Runs IntentRequestSenderImpl under Robolectric as a relay between a caller and a registered
 * payment activity. The caller's sendRequest suspends while the relay activity, built from the
 * intent it started, forwards the request for a result. The test feeds a result back to the relay
 * and checks what the caller receives. The first round returns the result data; the second backs
 * out with no data and expects the wait to end in cancellation.
 */
package pl.jaldevan.transport

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.jaldevan.transport.intent.IntentRequestSenderImpl
import pl.jaldevan.transport.intent.model.AndroidTransportIntent

@RunWith(RobolectricTestRunner::class)
class IntentRequestSenderTest {
    @Test
    fun theRelayForwardsTheRequestAndResumesTheCallerWithItsResult() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val payApp = ComponentName("com.example.pay", "com.example.pay.PayActivity")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(payApp)
            // The default category is needed for an implicit intent with this action to resolve to
            // the registered activity.
            addIntentFilterForActivity(payApp, IntentFilter("com.example.pay.PAY").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        val request = Intent("com.example.pay.PAY").putExtra("amount", "12.50")

        // UNDISPATCHED runs sendRequest on this thread up to its first suspension, so the relay's
        // start is already recorded when nextStartedActivity is read below.
        val result = async(start = CoroutineStart.UNDISPATCHED) {
            IntentRequestSenderImpl.sendRequest(app, AndroidTransportIntent(request))
        }
        // setup drives the relay through its lifecycle, and the forwarded request for a result is
        // started during it, so it can be read right after.
        val relay = Robolectric.buildActivity(IntentRequestSenderImpl::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val forwarded = shadowOf(relay).nextStartedActivityForResult
        assertEquals("12.50", forwarded.intent.getStringExtra("amount"))

        shadowOf(relay).receiveResult(forwarded.intent, Activity.RESULT_OK, Intent().putExtra("status", "approved"))

        assertEquals("approved", result.await().getStringExtra("status"))

        // Backing out of the payment app, with no result data, ends the caller's wait.
        val abandoned = async(start = CoroutineStart.UNDISPATCHED) {
            runCatching { IntentRequestSenderImpl.sendRequest(app, AndroidTransportIntent(request)) }
        }
        val relay2 = Robolectric.buildActivity(IntentRequestSenderImpl::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(relay2).receiveResult(shadowOf(relay2).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        // withTimeout turns a caller that never resumes into a failed test after five seconds
        // instead of a hung run.
        assertTrue(withTimeout(5_000) { abandoned.await() }.exceptionOrNull() is CancellationException)
    }
}
