/*
 * Runs the welvefen_nebullar channel against an XcCustomManager that is served as the "xc_custom"
 * system service. Text, column and QR-code calls must reach device.printed in call order once
 * mergeAndPrintBytes runs, and LED and density calls must reach the device. It also checks the
 * error codes for missing bitmap bytes and for a context without that service.
 */
package io.flutter.plugins

import android.content.Context
import android.content.ContextWrapper
import android.xccustom.XcCustomManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WelvefenNebullarPluginTest {
    /**
     * Shared by the context and the assertions, so what the plugin sends is read back from
     * device.printed and device.led.
     */
    private val device = XcCustomManager()

    /** The application context of a device that has the "xc_custom" system service. */
    private val context = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
        // Returning itself keeps the overridden getSystemService in use for any lookup made
        // through the application context.
        override fun getApplicationContext(): Context = this
        override fun getSystemService(name: String): Any? = if (name == "xc_custom") device else super.getSystemService(name)
    }
    private val engine = engineWithPlugins(context)

    private fun call(method: String, arguments: Map<String, Any?>? = null) = engine.call("welvefen_nebullar", method, arguments)

    @Test
    fun printsDrivesTheLedAndReadsSettings() {
        assertEquals(true, call("printText", mapOf("text" to "Bonjour")).value)
        assertEquals(true, call("createPrintTextsBytes", mapOf("texts" to listOf("Total", "12,50"), "aligns" to listOf(0, 2))).value)
        assertEquals(true, call("createPrintQRCodeBytes", mapOf("content" to "https://x")).value)
        // mergeAndPrintBytes answers 0. By then device.printed must hold the plain text and the
        // two built entries in call order, with the aligned columns joined by " | ".
        assertEquals(0, call("mergeAndPrintBytes").value)
        assertEquals(listOf("Bonjour", "Total | 12,50", "qrcode https://x"), device.printed)
        assertEquals(true, call("openGreenLed").value)
        assertEquals("green", device.led)
        assertEquals(true, call("setPrinterDensity", mapOf("density" to 70)).value)
        // The density set just before must be read back unchanged.
        assertEquals(70, call("getPrinterDensity").value)
        assertTrue(call("getPlatformVersion").value.toString().startsWith("Android "))
    }

    @Test
    fun bitmapWithoutBytesAndUnknownMethodsAreRefused() {
        assertEquals("BITMAP_BYTES_MISSING", call("createPrintBitmapBytes", mapOf("align" to 1)).errorCode)
        assertTrue(call("printPdf").notImplemented)
    }

    @Test
    fun withoutTheSystemServiceEveryDeviceCallFails() {
        // A fresh engine on the plain application context has no "xc_custom" service, so even an
        // LED call answers SERVICE_NOT_AVAILABLE.
        assertEquals("SERVICE_NOT_AVAILABLE", engineWithPlugins().call("welvefen_nebullar", "openRedLed").errorCode)
    }
}
