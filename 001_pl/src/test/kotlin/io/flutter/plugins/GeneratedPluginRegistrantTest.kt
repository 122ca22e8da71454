package io.flutter.plugins

import io.flutter.embedding.android.FlutterActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GeneratedPluginRegistrantTest {
    @Test
    fun aStartedFlutterActivityAnswersOnEveryPluginChannel() {
        val engine = Robolectric.buildActivity(FlutterActivity::class.java).setup().get().flutterEngine!!
        generatedPluginCalls.forEach { (channel, method) -> assertFalse(channel, engine.call(channel, method).notImplemented) }
    }
}
