/*
 * Binds a WintecManagerService.Stub as the service behind the "cn.wintec.SERVICE" intent. It
 * checks that the wintec channel writes raw bytes unchanged to the service's printer, feeds four
 * lines and cuts once for the write, and closes the printer. A write without data must answer
 * "500" and print nothing.
 */
package io.flutter.plugins

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import cn.wintec.aidl.WintecManagerService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WintecPluginTest {
    private val service = WintecManagerService.Stub()
    /**
     * The binding must be registered before the engine is built. Idling the main looper then
     * delivers the service connection before any test call.
     */
    private val engine = run {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
            Intent("cn.wintec.SERVICE").setPackage("cn.wintec.sdk"), ComponentName("cn.wintec.sdk", "cn.wintec.sdk.Service"), service)
        engineWithPlugins().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun printsFeedsAndCuts() {
        val ticket = byteArrayOf(0x1b, 0x40, 'A'.code.toByte(), 0x0a)
        assertEquals(true, engine.call("wintec", "open").value)
        assertEquals(true, engine.call("wintec", "write", mapOf("data" to ticket)).value)
        assertArrayEquals(ticket, service.printer.printed.toByteArray())
        // One write of a four-byte ticket is expected to give four fed lines and one cut.
        assertEquals(4, service.printer.linesFed)
        assertEquals(1, service.printer.cuts)
        assertEquals(true, engine.call("wintec", "close").value)
        assertFalse(service.printer.open)
    }

    @Test
    fun writeWithoutDataFails() {
        assertEquals("500", engine.call("wintec", "write", mapOf()).errorCode)
        assertEquals(0, service.printer.printed.size())
    }
}
