/*
 * Exercises the icod channel against the shared PrinterAPI instance. After open, write and close,
 * the written bytes must be the last entry sent, the printer must be disconnected, and the last
 * error must be "OK". Permission requests must be refused when pid is missing or when no matching
 * device is present.
 */
package io.flutter.plugins

import com.szsicod.print.escpos.PrinterAPI
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IcodPluginTest {
    private val engine = engineWithPlugins()

    @Test
    fun opensWritesAndCloses() {
        val ticket = "TICKET\n".toByteArray()
        assertEquals(true, engine.call("icod", "open").value)
        assertEquals(true, engine.call("icod", "write", mapOf("data" to ticket)).value)
        // close runs after the queued write on the printer thread
        assertEquals(true, engine.call("icod", "close").value)
        assertArrayEquals(ticket, PrinterAPI.getInstance().sent.last())
        assertFalse(PrinterAPI.getInstance().isConnect)
        assertEquals("OK", engine.call("icod", "getLastError").value)
    }

    @Test
    fun permissionWithoutPidOrForAnAbsentDeviceIsRefused() {
        assertEquals(false, engine.call("icod", "requestPermission", mapOf("vid" to 0x0483)).value)
        assertEquals(false, engine.call("icod", "requestPermission", mapOf("vid" to 0x0483, "pid" to 0x5720)).value)
        // 0x0483 and 0x5720 are 1155 and 22304 in decimal, so the error is expected to carry both
        // ids in decimal, vid first.
        assertTrue((engine.call("icod", "getLastError").value as String).startsWith("perm=absente(1155/22304)"))
        // reset is not one of the channel's methods, so the answer is notImplemented rather than
        // an error.
        assertTrue(engine.call("icod", "reset").notImplemented)
    }
}
