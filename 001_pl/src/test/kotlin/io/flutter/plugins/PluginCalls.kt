package io.flutter.plugins

import android.content.Context
import android.os.Looper
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The answer the Dart side receives for one call. */
class Answer : MethodChannel.Result {
    @Volatile var done = false
    var value: Any? = null
    var errorCode: String? = null
    var notImplemented = false

    override fun success(result: Any?) { value = result; done = true }
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { this.errorCode = errorCode; done = true }
    override fun notImplemented() { notImplemented = true; done = true }
}

/** An engine with the app's generated plugins, as the FlutterActivity sets it up. */
fun engineWithPlugins(context: Context = RuntimeEnvironment.getApplication()): FlutterEngine =
    FlutterEngine(context).also { GeneratedPluginRegistrant.registerWith(it) }

/** Delivers a call on a channel as Dart would, running the main looper until the answer arrives. */
fun FlutterEngine.call(channel: String, method: String, arguments: Map<String, Any?>? = null): Answer {
    val answer = Answer()
    dartExecutor.invokeMethod(channel, MethodCall(method, arguments), answer)
    val end = System.currentTimeMillis() + 10_000
    while (!answer.done && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    assertTrue("no answer to $channel $method", answer.done)
    return answer
}
