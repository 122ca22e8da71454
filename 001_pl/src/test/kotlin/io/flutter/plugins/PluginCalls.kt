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

/** The app's generated plugins, each with a method its channel answers. */
val generatedPluginCalls = mapOf(
    "icod" to "getLastError",
    "wintec" to "close",
    "welvefen_newland_printer" to "print",
    "elotouchsdk" to "NFCLedTurnOff",
    "welvefen_nebullar" to "getPlatformVersion",
)

/** Runs the main looper until the condition holds, failing after timeoutMs. */
fun runMainLooperUntil(message: String? = null, timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    assertTrue(message, condition())
}

/** Delivers a call on a channel as Dart would, without waiting for the answer. */
fun FlutterEngine.send(channel: String, method: String, arguments: Map<String, Any?>? = null): Answer =
    Answer().also { dartExecutor.invokeMethod(channel, MethodCall(method, arguments), it) }

/** Delivers a call on a channel as Dart would, running the main looper until the answer arrives. */
fun FlutterEngine.call(channel: String, method: String, arguments: Map<String, Any?>? = null): Answer =
    send(channel, method, arguments).also { answer -> runMainLooperUntil("no answer to $channel $method") { answer.done } }
