package com.welvefen.caisse.console

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.view.KeyEvent
import android.xccustom.XcCustomManager
import cn.wintec.aidl.WintecManagerService
import com.epson.epos2.printer.Printer
import com.marketpay.pos.PaymentTerminalRegistration
import com.newland.esc.module.printer.TTFPrint
import com.szsicod.print.escpos.PrinterAPI
import com.welvefen.caisse.MainActivity
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import kotlin.system.exitProcess
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowProcess

/**
 * The start of the app: boots it under Robolectric on a device with the Wintec service and the
 * "xc_custom" system service, launches MainActivity, registers the payment terminal stand-in, then
 * plays Flutter's Dart side from standard input, one command a line:
 *
 *     call <channel> <method> [json arguments]     a string "hex:1b40..." goes as a Uint8List (byte[])
 *     listen <event channel>
 *     reply <resultCode> [json extras]             answers the last activity started for a result
 *     broadcast <action | package/.Receiver> [json extras]
 *     key <keycode>                                e.g. KEYCODE_F8 or 138
 *     wait <ms>
 *
 * Every answer, event, started Intent and broadcast of the app is printed as it comes, and what the
 * printer stand-ins receive as "device <printer> <bytes or text>". The main
 * looper runs all the time, its clock following the real one. The console ends at the end of its
 * input, or when the app kills its process.
 */
fun main() {
    val resultat = JUnitCore().run(CaisseConsole::class.java)
    resultat.failures.forEach { System.err.println(it.trace) }
    // The SDK keeps worker threads alive.
    exitProcess(if (resultat.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
class CaisseConsole {
    private val lignes = LinkedBlockingQueue<String>()
    private val appelsEnCours = AtomicInteger()
    private lateinit var activite: MainActivity
    private var derniereDemande: ShadowActivity.IntentForResult? = null
    private val diffusionsVues = mutableSetOf<Intent>()
    private var diffusionsLues = 0
    private var horloge = System.currentTimeMillis()
    private var finie = false
    private val wintec = WintecManagerService.Stub()
    private val nebullar = XcCustomManager()
    private val recus = mutableMapOf<String, Int>()

    @Test
    fun run() {
        thread(isDaemon = true, name = "stdin") {
            System.`in`.bufferedReader().forEachLine { lignes.put(it) }
            lignes.put(FIN)
        }
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
            Intent("cn.wintec.SERVICE").setPackage("cn.wintec.sdk"), ComponentName("cn.wintec.sdk", "cn.wintec.sdk.Service"), wintec)
        Shadow.extract<ShadowContextImpl>(application.baseContext).setSystemService("xc_custom", nebullar)
        activite = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        PaymentTerminalRegistration.register(application)
        println("ready")
        while (!ShadowProcess.wasKilled(Process.myPid())) {
            val ligne = lignes.poll(20, TimeUnit.MILLISECONDS)
            pomper()
            if (ligne === FIN) break
            if (ligne.isNullOrBlank() || ligne.startsWith("#")) continue
            try {
                executer(ligne.trim())
            } catch (e: Exception) {
                println("error $e")
            }
            pomper()
        }
        if (ShadowProcess.wasKilled(Process.myPid())) {
            println("process killed")
        } else {
            // End of input: the calls still in progress get up to 5 s to answer.
            val fin = System.currentTimeMillis() + 5_000
            while (appelsEnCours.get() > 0 && System.currentTimeMillis() < fin) attendre(20)
        }
        System.out.flush()
    }

    private fun executer(ligne: String) {
        val mots = ligne.split(Regex("\\s+"), limit = 4)
        val suite = ligne.split(Regex("\\s+"), limit = 3).getOrNull(2)
        when {
            mots[0] == "call" && mots.size >= 3 -> appeler(mots[1], mots[2], mots.getOrNull(3)?.let { enValeur(JSONTokener(it).nextValue()) })
            mots[0] == "listen" && mots.size == 2 -> ecouter(mots[1])
            mots[0] == "reply" && mots.size >= 2 -> repondre(mots[1].toInt(), suite)
            mots[0] == "broadcast" && mots.size >= 2 -> diffuser(mots[1], suite)
            mots[0] == "key" && mots.size == 2 -> touche(mots[1])
            mots[0] == "wait" && mots.size == 2 -> attendre(mots[1].toLong())
            else -> println("error usage: call <channel> <method> [json] | listen <channel> | reply <resultCode> [json] | broadcast <action> [json] | key <keycode> | wait <ms>")
        }
    }

    private fun appeler(canal: String, methode: String, arguments: Any?) {
        appelsEnCours.incrementAndGet()
        activite.flutterEngine!!.dartExecutor.invokeMethod(canal, MethodCall(methode, arguments), object : MethodChannel.Result {
            override fun success(result: Any?) = repondu("answer $canal $methode success ${texte(result)}")
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                repondu("answer $canal $methode error $errorCode $errorMessage")
            override fun notImplemented() = repondu("answer $canal $methode notImplemented")
        })
    }

    private fun repondu(texte: String) {
        appelsEnCours.decrementAndGet()
        println(texte)
    }

    private fun ecouter(canal: String) {
        val ecoute = activite.flutterEngine!!.dartExecutor.listen(canal, null, EventChannel.EventSink { println("event $canal ${texte(it)}") })
        println(if (ecoute) "listening $canal" else "error no stream handler on $canal")
    }

    /** Delivers the result to the activity as Android does, through onActivityResult. */
    private fun repondre(codeResultat: Int, extras: String?) {
        val demande = derniereDemande ?: return println("error no activity started for a result")
        shadowOf(activite).receiveResult(demande.intent, codeResultat, Intent().also { it.putExtras(enBundle(extras)) })
    }

    private fun diffuser(action: String, extras: String?) {
        val intent = Intent().putExtras(enBundle(extras))
        if ("/" in action) intent.component = ComponentName.unflattenFromString(action) else intent.action = action
        diffusionsVues += intent
        RuntimeEnvironment.getApplication().sendBroadcast(intent)
    }

    private fun touche(nom: String) {
        val code = KeyEvent.keyCodeFromString(if (nom.all { it.isDigit() } || nom.startsWith("KEYCODE_")) nom else "KEYCODE_$nom")
        activite.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        activite.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
    }

    private fun attendre(ms: Long) {
        val fin = System.currentTimeMillis() + ms
        do {
            Thread.sleep(minOf(10L, ms))
            pomper()
        } while (System.currentTimeMillis() < fin)
    }

    /** Runs the main looper up to now and prints what the app started or broadcast meanwhile. */
    private fun pomper() {
        val maintenant = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(maxOf(0L, maintenant - horloge)))
        horloge = maintenant
        while (true) {
            val demarree = shadowOf(activite).nextStartedActivityForResult ?: break
            if (demarree.requestCode >= 0) {
                derniereDemande = demarree
                println("started-for-result ${demarree.requestCode} ${decrire(demarree.intent)}")
            } else {
                println("started ${decrire(demarree.intent)}")
            }
        }
        if (!finie && activite.isFinishing) {
            finie = true
            println("activity finishing")
        }
        val diffusions = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
        while (diffusionsLues < diffusions.size) {
            val intent = diffusions[diffusionsLues++]
            if (!diffusionsVues.remove(intent)) println("broadcast ${decrire(intent)}")
        }
        nouveaux("epson", Printer.SENT) { hex(it) }
        nouveaux("icod", PrinterAPI.getInstance().sent) { hex(it) }
        val dejaVusWintec = recus["wintec"] ?: 0
        if (wintec.printer.printed.size() > dejaVusWintec) {
            val octets = wintec.printer.printed.toByteArray()
            println("device wintec ${hex(octets.copyOfRange(dejaVusWintec, octets.size))}")
            recus["wintec"] = octets.size
        }
        nouveaux("newland", TTFPrint.a().printed, ::chaine)
        nouveaux("nebullar", nebullar.printed, ::chaine)
    }

    /** Prints what a printer stand-in received since the last look, one line an item. */
    private fun <T> nouveaux(imprimante: String, recu: List<T>, enTexte: (T) -> String) {
        val dejaVus = recus[imprimante] ?: 0
        if (recu.size <= dejaVus) return
        val nouveaux = synchronized(recu) { recu.subList(dejaVus, recu.size).toList() }
        nouveaux.forEach { println("device $imprimante ${enTexte(it)}") }
        recus[imprimante] = dejaVus + nouveaux.size
    }

    private fun hex(octets: ByteArray) = "hex:" + octets.joinToString("") { "%02x".format(it) }

    private fun chaine(texte: String) = JSONObject.quote(texte).replace("\\/", "/")

    private fun decrire(intent: Intent): String = JSONObject().apply {
        put("action", intent.action)
        put("data", intent.dataString)
        put("component", intent.component?.flattenToShortString())
        put("extras", JSONObject().also { json -> intent.extras?.let { b -> b.keySet().forEach { json.put(it, JSONObject.wrap(b.get(it))) } } })
    }.toString().replace("\\/", "/")

    private fun texte(valeur: Any?): String = JSONObject.wrap(valeur).toString()

    /** JSON as the Dart codec hands it to Java: maps, lists, strings, numbers, booleans, null, and "hex:..." as byte[]. */
    private fun enValeur(json: Any?): Any? = when (json) {
        is JSONObject -> json.keys().asSequence().associateWith { enValeur(json.get(it)) }
        is JSONArray -> (0 until json.length()).map { enValeur(json.get(it)) }
        JSONObject.NULL -> null
        is String -> if (json.startsWith("hex:")) json.substring(4).chunked(2).map { it.toInt(16).toByte() }.toByteArray() else json
        else -> json
    }

    private fun enBundle(extras: String?): Bundle = Bundle().apply {
        if (extras.isNullOrBlank()) return@apply
        val json = JSONObject(extras)
        for (cle in json.keys()) {
            when (val v = json.get(cle)) {
                is Boolean -> putBoolean(cle, v)
                is Int -> putInt(cle, v)
                is Long -> putLong(cle, v)
                is Number -> putDouble(cle, v.toDouble())
                else -> putString(cle, v.toString())
            }
        }
    }

    private companion object {
        val FIN = String(charArrayOf('\u0004'))
    }
}
