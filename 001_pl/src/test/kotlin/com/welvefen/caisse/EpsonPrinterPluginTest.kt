/*
 * Exercises the printer plugin through a Flutter engine under Robolectric, calling its channel as
 * Dart would and checking both the answer map and the bytes that reach Printer. It also checks how
 * a model string is mapped to a printer series.
 */
package com.welvefen.caisse

import com.epson.epos2.printer.Printer
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.call
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EpsonPrinterPluginTest {
    /**
     * Each test instance gets a fresh engine with the plugin added, so no state carries between
     * tests.
     */
    private val engine = FlutterEngine(RuntimeEnvironment.getApplication()).also { it.plugins.add(EpsonPrinterPlugin()) }

    private fun print(arguments: Map<String, Any?>) = engine.call(EpsonPrinterPlugin.CANAL, "print", arguments)

    @Test
    fun printsOverTcp() {
        val ticket = "Merci\n".toByteArray()
        val answer = print(mapOf("data" to ticket, "interface" to "tcp", "address" to "192.168.1.20", "model" to "TM-T20III"))
        // A successful print answers with a code and paper status map, not a bare value.
        assertEquals(mapOf("code" to "CODE_SUCCESS", "paper" to "ok"), answer.value)
        assertArrayEquals(ticket, Printer.SENT.last())
    }

    @Test
    fun missingDataOrTargetIsRefused() {
        assertEquals("ARGUMENT", print(mapOf("interface" to "tcp")).errorCode)
        // Missing data fails the call with error code ARGUMENT, but missing address is a normal
        // answer carrying ERR_PARAM and unknown paper, for both tcp and usb.
        assertEquals(mapOf("code" to "ERR_PARAM", "paper" to "unknown"), print(mapOf("data" to byteArrayOf(1), "interface" to "tcp")).value)
        assertEquals(mapOf("code" to "ERR_PARAM", "paper" to "unknown"), print(mapOf("data" to byteArrayOf(1), "interface" to "usb")).value)
    }

    @Test
    fun seriesIsTheLongestDeclaredPrefixOfTheModel() {
        assertEquals(Printer.TM_T20, EpsonPrinterPlugin.serie("tm-t20iii"))
        // Lowercase input still maps to TM_T20; a brand word before the model and a null model
        // both give TM_T88.
        assertEquals(Printer.TM_T88, EpsonPrinterPlugin.serie("Epson TM-T88VI"))
        assertEquals(Printer.TM_T88, EpsonPrinterPlugin.serie(null))
    }
}
