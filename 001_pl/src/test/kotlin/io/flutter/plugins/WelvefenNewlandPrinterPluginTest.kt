/*
 * Checks that the welvefen_newland_printer print call passes the text of its data bytes to
 * TTFPrint.a(), whose last printed entry must contain it. A call without data must answer error
 * code "500".
 */
package io.flutter.plugins

import com.newland.esc.module.printer.TTFPrint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WelvefenNewlandPrinterPluginTest {
    private val engine = engineWithPlugins()

    @Test
    fun printsTheTextLines() {
        val data = "Bonjour\n".toByteArray()
        assertEquals(true, engine.call("welvefen_newland_printer", "print", mapOf("data" to data)).value)
        assertTrue(TTFPrint.a().printed.last().contains("Bonjour"))
    }

    @Test
    fun callWithoutDataFails() {
        assertEquals("500", engine.call("welvefen_newland_printer", "print").errorCode)
    }
}
