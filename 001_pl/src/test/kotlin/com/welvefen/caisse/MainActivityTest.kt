/*
 * Drives MainActivity through its Flutter engine and Robolectric shadows. Plain calls are answered
 * at once, while calls that open another app stay pending until a result Intent is fed back.
 * lancer and repondre are used in that order, since repondre needs both the pending answer and the
 * Intent that lancer captured. Every wait runs the main looper rather than sleeping, and
 * broadcasts the app sends are read back from the application shadow, newest last.
 */
package com.welvefen.caisse

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.view.KeyEvent
import io.flutter.plugins.Answer
import io.flutter.plugins.call
import io.flutter.plugins.generatedPluginCalls
import io.flutter.plugins.runMainLooperUntil
import io.flutter.plugins.send
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess

/** The jobs of MainActivity's channels, called as Dart calls them; the external apps answer as Android delivers their results. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own activity, engine and
     * plugin registrations.
     */
    private val activite = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val moteur = activite.flutterEngine!!
    private val application = RuntimeEnvironment.getApplication()

    /**
     * The method name defaults to x for channels whose handler ignores it; tests that check
     * dispatch pass a real name.
     */
    private fun appel(canal: String, arguments: Map<String, Any?>? = null, methode: String = "x") = moteur.call(canal, methode, arguments)

    /**
     * Only for answers whose value is a String; any other value makes the cast throw.
     */
    private fun json(reponse: Answer) = JSONObject(reponse.value as String)

    /** Starts a call whose answer comes later (from an external app), and returns the Intent the app started for it. */
    private fun lancer(canal: String, arguments: Map<String, Any?>): Pair<Answer, Intent> {
        val reponse = moteur.send(canal, "x", arguments)
        // The answer must still be open here, otherwise the channel replied without waiting for
        // the other app.
        assertFalse(reponse.done)
        // Takes the next Intent started for a result; the test fails with an exception if the
        // handler started none.
        return reponse to shadowOf(activite as Activity).nextStartedActivityForResult.intent
    }

    /** The external app's answer, delivered to onActivityResult as Android does; returns the Dart answer. */
    private fun repondre(lance: Pair<Answer, Intent>, vararg extras: Pair<String, String>): Answer {
        val donnees = Intent().apply { extras.forEach { (cle, valeur) -> putExtra(cle, valeur) } }
        // receiveResult matches the result to the captured Intent, so the activity's own request
        // code is reused without the test knowing it.
        shadowOf(activite as Activity).receiveResult(lance.second, Activity.RESULT_OK, donnees)
        attendre(lance.first)
        return lance.first
    }

    /**
     * Runs the main looper until the answer closes, giving up after 5000 ms.
     */
    private fun attendre(reponse: Answer) = runMainLooperUntil(timeoutMs = 5_000) { reponse.done }

    private fun diffusions() = shadowOf(application).broadcastIntents

    @Test
    fun terminerFinitLActiviteEtArreteLeProcessus() {
        assertTrue(appel("com.welvefen.caisse/processus", methode = "autre").notImplemented)
        // terminer answers null and finishes the activity at once, but the process is killed only
        // after the main looper's clock has moved on.
        assertNull(appel("com.welvefen.caisse/processus", methode = "terminer").value)
        assertTrue(activite.isFinishing)
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
        // Advancing the looper by 500 ms lets the delayed kill run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun setTicketInProgressRepondNull() {
        val reponse = appel("com.welvefen.caisse/mise_a_jour", mapOf("busy" to true), "setTicketInProgress")
        // done, null value and implemented are checked together, since a not-implemented reply
        // also has a null value.
        assertTrue(reponse.done && reponse.value == null && !reponse.notImplemented)
        assertTrue(appel("com.welvefen.caisse/mise_a_jour", methode = "autre").notImplemented)
    }

    @Test
    fun paxTransactionStatutEtAbandon() {
        // With nothing pending, abort answers at once with a JSON message instead of waiting.
        assertEquals("No pending transaction", json(appel("abortPaxTransaction")).getString("message"))
        val pax = lancer("startPaxTransaction", mapOf("RequestType" to "TRANSACTION", "TransactionType" to "DEBIT", "TransactionAmount" to "1250", "TransactionCurrency" to "978"))
        assertEquals("fr.paxtechnology.cbapp.intent.action.REQUEST", pax.second.action)
        assertEquals("1250", pax.second.getStringExtra("fr.paxtechnology.cbapp.TransactionAmount"))
        // DisableMerchantReceipt was not among the arguments, yet the Intent carries the string
        // false for it.
        assertEquals("false", pax.second.getStringExtra("fr.paxtechnology.cbapp.DisableMerchantReceipt"))
        assertTrue(json(appel("paxTransactionStatus")).getBoolean("hasPendingTransaction"))
        // A second payment while one is pending is answered at once as busy.
        assertEquals("15", json(appel("startPaxTransaction", mapOf("TransactionAmount" to "1"))).getString("fr.paxtechnology.cbapp.ResponseResult"))

        // This abort stays open; it first broadcasts the abort request, read back next.
        val abandon = moteur.send("abortPaxTransaction", "x", mapOf("timeoutMs" to 3000))
        assertEquals("TRANSACTION_ABORT", diffusions().last().getStringExtra("fr.paxtechnology.cbapp.RequestType"))
        // The pending payment is answered by the app's result first, and only then is the abort
        // answer awaited; it reports clearedAfterAbort and the status call sees no pending
        // payment.
        assertEquals("0", json(repondre(pax, "fr.paxtechnology.cbapp.ResponseResult" to "0")).getString("fr.paxtechnology.cbapp.ResponseResult"))
        attendre(abandon)
        assertTrue(json(abandon).getBoolean("clearedAfterAbort"))
        assertFalse(json(appel("paxTransactionStatus")).getBoolean("hasPendingTransaction"))
    }

    @Test
    fun yavinPaiementEtImpression() {
        // The params JSON is percent-encoded into the data query parameter of a VIEW Intent,
        // {"amount":100} becoming %7B%22amount%22%3A100%7D.
        val paiement = lancer("startYavinTransaction", mapOf("params" to "{\"amount\":100}"))
        assertEquals(Intent.ACTION_VIEW, paiement.second.action)
        assertEquals("yavin://com.yavin.macewindu/v4/payment?data=%7B%22amount%22%3A100%7D", paiement.second.dataString)
        // The response extra comes back as the raw string, not wrapped in JSON as on the other
        // channels.
        assertEquals("{\"status\":\"ok\"}", repondre(paiement, "response" to "{\"status\":\"ok\"}").value)
        val impression = lancer("startYavinPrint", mapOf("params" to "ticket"))
        assertEquals("yavin://com.yavin.macewindu/v4/print?data=ticket", impression.second.dataString)
        assertEquals("printed", repondre(impression, "response" to "printed").value)
    }

    @Test
    fun famocoTransaction() {
        // An explicit component is started; TransactionAmount becomes the amount extra, and each
        // result extra returns in the JSON answer.
        val famoco = lancer("startFamocoTransaction", mapOf("TransactionType" to "DEBIT", "TransactionAmount" to "500"))
        assertEquals(ComponentName("com.dejamobile.cbp.sps.app", "com.dejamobile.cbp.sps.app.POSActivity"), famoco.second.component)
        assertEquals("500", famoco.second.getStringExtra("amount"))
        assertEquals("APPROVED", json(repondre(famoco, "status" to "APPROVED")).getString("status"))
    }

    @Test
    fun neptingConnexionTransactionTlcEtDeconnexion() {
        // posclient is sent as POS_SOLUTION, and MESSAGE_TYPE names the step: Login here, then the
        // TransactionType value, Reconciliation for the TLC call, and Logout.
        val login = lancer("startNeptingLogin", mapOf("posclient" to "Caisse", "posversion" to "2.0"))
        assertEquals("com.nepting.android.REQUEST", login.second.action)
        assertEquals("Login", login.second.getStringExtra("MESSAGE_TYPE"))
        assertEquals("Caisse", login.second.getStringExtra("POS_SOLUTION"))
        assertEquals("0", json(repondre(login, "GLOBAL_STATUS" to "0")).getString("GLOBAL_STATUS"))

        val transaction = lancer("startNeptingTransaction", mapOf("TransactionType" to "Debit", "amount" to "1250", "printticket" to false, "token" to "t"))
        assertEquals("Debit", transaction.second.getStringExtra("MESSAGE_TYPE"))
        // Neither extra is among the arguments; the channel adds these fixed values itself.
        assertEquals("3000111000", transaction.second.getStringExtra("POS_CAPABILITIES"))
        assertEquals("978", transaction.second.getStringExtra("CURRENCY_CODE"))
        assertEquals("1250", json(repondre(transaction, "AMOUNT" to "1250")).getString("AMOUNT"))

        val tlc = lancer("startNeptingTLC", mapOf("token" to "t"))
        assertEquals("Reconciliation", tlc.second.getStringExtra("MESSAGE_TYPE"))
        assertEquals("OK", json(repondre(tlc, "RESULT" to "OK")).getString("RESULT"))

        val logout = lancer("startNeptingLogout", emptyMap())
        assertEquals("Logout", logout.second.getStringExtra("MESSAGE_TYPE"))
        assertEquals("0", json(repondre(logout, "GLOBAL_STATUS" to "0")).getString("GLOBAL_STATUS"))
    }

    @Test
    fun softPosTransactionAvecSonTicket() {
        // demo true selects one operationMetadata value; the init test shows demo false selecting
        // the other.
        val softPos = lancer(
            "startWelvefenPaySoftPosTransaction",
            mapOf("TransactionType" to "DEBIT", "TransactionAmount" to "1250", "demo" to true, "merchantName" to "Boulangerie", "merchantLocation" to "Lyon"),
        )
        assertEquals("com.dejamobile.cbp.sps.app.POSActivity", softPos.second.component!!.className)
        assertEquals("{\"ClientID\":\"SANDBOX_CLIENT_ID\"}", softPos.second.getStringExtra("operationMetadata"))
        // The receipt is built from the result extras: the date-time is rewritten to the Le
        // dd/MM/yyyy A HH:mm:ss line, and amount 1250 prints as 12.50.
        val reponse = json(repondre(softPos, "amount" to "1250", "currency" to "978", "status" to "DECLINED", "pan" to "XXXX1234", "authorized" to "true", "date" to "2024-05-02T10:15:30+02:00"))
        assertEquals("DECLINED", reponse.getString("status"))
        // No scheme nor AID given: their lines stay empty. A declined transaction prints ABANDON.
        assertEquals(
            "\n\n\nLe 02/05/2024 A 10:15:30\nBoulangerie\nLyon\nABANDON\nSANS CONTACT\nXXXX1234\nC @\nMONTANT\n12.50 EUR\nTICKET CLIENT A CONSERVER\n",
            reponse.getString("fullReceipt"),
        )
    }

    @Test
    fun softPosInitStatutEtRemiseAZero() {
        val init = lancer("startWelvefenPaySoftPosInit", mapOf("userId" to "u", "demo" to false))
        assertEquals("com.dejamobile.cbp.sps.app.InitActivity", init.second.component!!.className)
        assertEquals("{\"ClientID\":\"PRODUCTION_CLIENT_ID\"}", init.second.getStringExtra("operationMetadata"))
        assertEquals("OK", json(repondre(init, "Error" to "OK")).getString("Error"))

        // Status and reset are asked by broadcast, and answered by broadcast.
        val statut = moteur.send("startWelvefenPaySoftPosStatus", "x")
        // Status is asked by broadcast to the status receiver, whose ResponseAction extra names
        // the action the reply must use; the test replies on it.
        val demande = diffusions().last()
        assertEquals("com.dejamobile.cbp.sps.app.StatusBroadcastReceiver", demande.component!!.className)
        application.sendBroadcast(Intent(demande.getStringExtra("ResponseAction")).putExtra("Status", "READY"))
        attendre(statut)
        assertEquals("READY", json(statut).getString("status"))

        val remise = moteur.send("startWelvefenPaySoftPosReset", "x")
        assertEquals("com.dejamobile.cbp.sps.RESET_BROADCAST", diffusions().last().action)
        // The reset reply uses a fixed action and carries nothing, so the answer is the empty
        // string.
        application.sendBroadcast(Intent("com.welvefen.broadcast.name.RESET_BROADCAST_RESPONSE"))
        attendre(remise)
        assertEquals("", remise.value)
    }

    @Test
    fun toucheF8EtTlcResultReceiverDiffusent() {
        activite.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F8))
        assertEquals("com.welvefen.broadcast.F8", diffusions().last().action)

        // Sent explicitly to TlcResultReceiver, which relays STATUS in a new broadcast once the
        // looper delivers it.
        application.sendBroadcast(Intent().setClassName(application, TlcResultReceiver::class.java.name).putExtra("STATUS", "0"))
        shadowOf(Looper.getMainLooper()).idle()
        val relais = diffusions().last()
        assertEquals("com.welvefen.broadcast.TLC_RESULT", relais.action)
        assertEquals("0", relais.getStringExtra("STATUS"))
    }

    @Test
    fun lesPluginsRepondentParMainActivity() {
        // Plugin channels are reached through the engine MainActivity created, so this checks
        // their registration there.
        assertEquals(true, (appel("com.welvefen.caisse/nf525_base_garde", methode = "acquerir").value as Map<*, *>)["acquis"])
        assertNull(appel("com.welvefen.caisse/nf525_base_garde", methode = "liberer").value)
        assertEquals("ARGUMENT", appel("com.welvefen.caisse/epson", methode = "print").errorCode)
        // Each generated channel and method pair must be handled; the channel name is the failure
        // message.
        generatedPluginCalls.forEach { (canal, methode) -> assertFalse(canal, appel(canal, methode = methode).notImplemented) }
    }
}
