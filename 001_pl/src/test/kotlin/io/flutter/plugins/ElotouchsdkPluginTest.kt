/*
 * Checks, on a Robolectric engine with the generated plugins registered, that the elotouchsdk
 * channel drives light 4 of ELOPeripheralManager's OEM lights. On records "color -1", flash
 * records a value starting with "pulse", and off records "off". An unknown method is answered as
 * not implemented.
 */
package io.flutter.plugins

import com.elo.android.extension.peripheral.ELOPeripheralManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ElotouchsdkPluginTest {
    private val engine = engineWithPlugins()
    /**
     * A getter rather than a stored value, so each read after a call sees the light's current
     * state.
     */
    private val nfcLed get() = ELOPeripheralManager.getInstance(null).oemLightsManager.lights[4]

    @Test
    fun drivesTheNfcLed() {
        assertEquals(true, engine.call("elotouchsdk", "NFCLedTurnOn").value)
        assertEquals("color -1", nfcLed)
        assertEquals(true, engine.call("elotouchsdk", "NFCLedTurnFlash").value)
        assertTrue(nfcLed!!.startsWith("pulse"))
        assertEquals(true, engine.call("elotouchsdk", "NFCLedTurnOff").value)
        assertEquals("off", nfcLed)
        assertTrue(engine.call("elotouchsdk", "NFCLedBlink").notImplemented)
    }
}
