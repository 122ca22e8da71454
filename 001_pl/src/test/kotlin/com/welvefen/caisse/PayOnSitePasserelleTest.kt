/*
 * Runs PayOnSite's channels end to end: calls go through MainActivity's engine to the payment SDK,
 * reach the registered terminal, and come back as JSON answers, while events arrive on a separate
 * event channel. The SDK must be created before the first call and stopped after each test, since
 * it lives in a static field. Each wait runs the main looper, where requests are sent, until an
 * answer closes or a condition holds. The terminal records each raw message it receives, so tests
 * check what was sent and what was not.
 */
package com.welvefen.caisse

import com.marketpay.pos.PaymentTerminalRegistration
import io.flutter.plugin.common.EventChannel
import io.flutter.plugins.Answer
import io.flutter.plugins.runMainLooperUntil
import io.flutter.plugins.send
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.jaldevan.client.sdk.ClientFactory
import pl.jaldevan.client.sdk.ClientSDK
import pl.jaldevan.retailer.message.response.ErrorRetailerLogoutResponse

/** PayOnSite's channels, through the payment SDK to the terminal stand-in and back through PayOnSiteInterceptor. */
@RunWith(RobolectricTestRunner::class)
class PayOnSitePasserelleTest {
    /**
     * The registered terminal records received messages, can delay its payment answer through
     * paymentMillis, and can push events with sendEvent.
     */
    private val terminal = PaymentTerminalRegistration.register(RuntimeEnvironment.getApplication())
    private val moteur = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine!!
    /**
     * A copy-on-write list lets the event sink add entries while the test iterates with any and
     * first.
     */
    private val evenements = CopyOnWriteArrayList<JSONObject>()

    /**
     * Returns the pending answer at once; error answers such as INVALID_AMOUNT have no value, so
     * they are read through this and errorCode.
     */
    private fun lancer(canal: String, arguments: Map<String, Any?>? = null) = moteur.send(canal, "x", arguments)

    /** Runs the main looper (where the app sends its requests) until the condition holds. */
    private fun jusqua(condition: () -> Boolean) = runMainLooperUntil(condition = condition)

    /**
     * The answer's value must be a JSON String here; an error answer has none, so attendre is not
     * used for one.
     */
    private fun attendre(reponse: Answer): JSONObject {
        jusqua { reponse.done }
        return JSONObject(reponse.value as String)
    }

    private fun appel(canal: String, arguments: Map<String, Any?>? = null) = attendre(lancer(canal, arguments))

    // The SDK is one per process: stop it so that other tests build their own.
    @After
    fun arreterSdk() {
        // onStop runs before the static field is cleared; when no SDK was made, the field is
        // simply set to null.
        val instance = ClientSDK::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (instance.get(null) as ClientSDK?)?.onStop()
        instance.set(null, null)
    }

    @Test
    fun connexionPaiementsAnnulationsAbandonEtDeconnexion() {
        // The SDK is created before any channel call, since those calls go through it.
        ClientFactory.new()
        // listen returns true when the event channel accepted the sink; each event arrives as a
        // JSON string.
        assertTrue(moteur.dartExecutor.listen("payOnSiteEvents", null, EventChannel.EventSink { evenements += JSONObject(it as String) }))

        assertEquals(true, appel("startPayOnSiteLogin").getBoolean("result"))

        val vente = appel("startPayOnSitePayment", mapOf("amount" to "12.50", "reference" to "vente-1", "paymentType" to "NORMAL"))
        assertTrue(vente.getBoolean("result"))
        // The reference vente-1 comes back as saleTransactionID vente1, with the hyphen dropped;
        // annul-1 below likewise gives annul1.
        assertEquals("vente1", vente.getJSONObject("saleData").getString("saleTransactionID"))
        assertEquals(0, vente.getJSONArray("paymentReceipt").length())
        // The POI transaction ID is kept so the reversal below can name the payment it cancels.
        val poiVente = vente.getJSONObject("poiData").getString("poiTransactionId")
        assertTrue(evenements.any { it.optString("type") == "display" && it.getString("message") == "PRESENTEZ CARTE" })
        assertTrue(evenements.any { it.optString("state") == "payment" && it.getString("amount") == "12.50" })

        val remboursement = appel("startPayOnSitePayment", mapOf("amount" to "3", "reference" to "remb-1", "paymentType" to "REFUND", "saleReferenceId" to "vente-1"))
        assertTrue(remboursement.getBoolean("result"))
        // A REFUND with saleReferenceId is sent to the terminal as PaymentType Refund with a
        // SaleReferenceID.
        assertTrue(terminal.received.last().contains("\"PaymentType\":\"Refund\""))
        assertTrue(terminal.received.last().contains("\"SaleReferenceID\":\"vente-1\""))

        val annulation = appel("startPayOnSiteReversal", mapOf("originalPoiTransactionId" to poiVente, "amount" to "12.50", "reference" to "annul-1"))
        assertTrue(annulation.getBoolean("result"))
        assertEquals("annul1", annulation.getJSONObject("saleData").getString("saleTransactionID"))
        // An unknown original POI ID is sent but answered with result false.
        assertFalse(appel("startPayOnSiteReversal", mapOf("originalPoiTransactionId" to "POI-inconnu", "reference" to "annul-2")).getBoolean("result"))
        // Without the original POI transaction, nothing is sent.
        val envoyees = terminal.received.size
        // Without originalPoiTransactionId the channel answers MissingOriginalPoiTransaction, and
        // the terminal's message count stays the same.
        assertEquals("MissingOriginalPoiTransaction", appel("startPayOnSiteReversal", mapOf("amount" to "1")).getString("additionalExceptionInfo"))
        assertEquals(envoyees, terminal.received.size)
        // Nor is a payment without an amount.
        assertEquals("INVALID_AMOUNT", lancer("startPayOnSitePayment", mapOf("reference" to "vente-3")).errorCode)
        assertEquals(envoyees, terminal.received.size)

        // The terminal now waits 5000 ms before answering a payment, so the abort below finds it
        // still in progress.
        terminal.paymentMillis = 5_000
        val paiement = lancer("startPayOnSitePayment", mapOf("amount" to "5", "reference" to "vente-2"))
        // The abort is sent only after the payment has reached the terminal.
        jusqua { terminal.received.size > envoyees }
        assertEquals(true, appel("abortPayOnSitePayment").getBoolean("result"))
        val abandonne = attendre(paiement)
        assertFalse(abandonne.getBoolean("result"))
        // The aborted payment is answered with result false and Aborted, not left open.
        assertEquals("Aborted", abandonne.getString("additionalExceptionInfo"))

        // The terminal event sent here reaches Dart as an event named IPC_CONNECTION_TIMEOUT.
        terminal.sendEvent(1)
        jusqua { evenements.any { it.optString("type") == "event" } }
        assertEquals("IPC_CONNECTION_TIMEOUT", evenements.first { it.optString("type") == "event" }.getString("name"))

        assertEquals(true, appel("startPayOnSiteLogout").getBoolean("result"))
    }

    @Test
    fun uneDeconnexionRefuseeEstRepondue() {
        val deconnexion = Answer()
        // The pending logout answer is set directly, so no SDK or terminal is needed for this
        // test.
        PayOnSitePasserelle.mResultStartPayOnSiteLogout = deconnexion
        // A refused logout passed to the interceptor closes that answer with result false and the
        // refusal text.
        PayOnSiteInterceptor.intercept(ErrorRetailerLogoutResponse("Refused"))
        val reponse = JSONObject(deconnexion.value as String)
        assertFalse(reponse.getBoolean("result"))
        assertEquals("Refused", reponse.getString("additionalExceptionInfo"))
    }
}
