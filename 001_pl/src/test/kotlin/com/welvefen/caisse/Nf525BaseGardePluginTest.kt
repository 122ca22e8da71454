/*
 * Checks that the base guard is held by one engine at a time. Each engine gets its own plugin
 * instance, yet while the first holds the base a second engine's acquire is refused, and release
 * frees it for the other.
 */
package com.welvefen.caisse

import android.app.Activity
import android.content.Intent
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.call
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class Nf525BaseGardePluginTest {
    private fun engine() = FlutterEngine(RuntimeEnvironment.getApplication()).also { it.plugins.add(Nf525BaseGardePlugin()) }

    private fun FlutterEngine.acquerir() = call(Nf525BaseGardePlugin.CANAL, "acquerir").value as Map<*, *>

    @Test
    fun onlyOneEngineHoldsTheBase() {
        val premier = engine()
        // Only the first engine is attached to an activity; its Intent's action comes back as
        // intention in the acquire answer.
        premier.plugins.attachToActivity(Robolectric.buildActivity(Activity::class.java, Intent("ouverture")).get())
        val second = engine()

        val acquis = premier.acquerir()
        assertEquals(true, acquis["acquis"])
        assertNull(acquis["detenteur"])
        assertEquals("ouverture", acquis["intention"])
        val refus = second.acquerir()
        assertEquals(false, refus["acquis"])
        // The refusal names the holder by the id the first engine got as moteur.
        assertEquals(acquis["moteur"], refus["detenteur"])

        assertNull(premier.call(Nf525BaseGardePlugin.CANAL, "liberer").value)
        assertEquals(true, second.acquerir()["acquis"])
        // Released last so the base is free again, since the hold spans engines.
        second.call(Nf525BaseGardePlugin.CANAL, "liberer")
    }
}
