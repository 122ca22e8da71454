/*
 * Drives a Client, built as the app builds it, against a PaymentTerminalRegistration registered on
 * the Robolectric application. It records what the SDK passes to its interceptor and its event
 * observer in blocking queues. Each test sends requests inside runBlocking, then waits on a queue
 * for a message of the expected type and skips the others. After each test the SDK's static
 * instance is stopped and cleared, because it exists once per process.
 */
package pl.jaldevan.client

import android.app.Application
import com.marketpay.pos.PaymentTerminalRegistration
import java.math.BigDecimal
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.jaldevan.aidl.kotlin.model.Event
import pl.jaldevan.app2app.model.state.IPCTransactionState
import pl.jaldevan.app2app.model.state.PAYMENT_CONST
import pl.jaldevan.app2app.model.state.PaymentTransactionState
import pl.jaldevan.client.core.Client
import pl.jaldevan.client.core.configuration.PackageInfo
import pl.jaldevan.client.core.configuration.SDKConfiguration
import pl.jaldevan.client.sdk.ClientFactory
import pl.jaldevan.client.sdk.ClientSDK
import pl.jaldevan.client.sdk.communication.processor.ObservableEvent
import pl.jaldevan.nexo.retailerapi.RTRErrorConditionType
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.RetailerProtocolFactory
import pl.jaldevan.retailer.configuration.RetailerConfiguration
import pl.jaldevan.retailer.configuration.SoftwareComponent
import pl.jaldevan.retailer.factory.RetailerMessageArguments.PaymentRequestMessageArguments.RegularPaymentRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.ReversalRequestMessageArguments
import pl.jaldevan.retailer.message.request.RetailerDisplayRequest
import pl.jaldevan.retailer.message.request.RetailerLoginRequest
import pl.jaldevan.retailer.message.response.ErrorRetailerPaymentResponse
import pl.jaldevan.retailer.message.response.ErrorRetailerReversalResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerLoginResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerPaymentResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerReversalResponse
import pl.jaldevan.util.domain.payment.PaymentAmounts

@RunWith(RobolectricTestRunner::class)
class ClientTerminalTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Filled from SDK threads and drained by the test thread, hence a thread-safe blocking queue.
     * Outgoing requests land here as well as answers.
     */
    private val intercepted = LinkedBlockingQueue<DomainMessage>()
    private val observed = LinkedBlockingQueue<ObservableEvent>()

    // As the app builds it (PayOnSitePasserelle), with recording interceptor and observer.
    private fun buildClient(): Client = ClientFactory.new()
        .bindConfiguration(SDKConfiguration.defaultConfiguration(PackageInfo("Caisse", "com.welvefen.caisse"), "com.marketpay.pos"))
        .bindContext(app)
        .bindProtocolConfiguration(
            RetailerProtocolFactory.createProtocol(
                RetailerConfiguration(saleID = "CAISSE-1", softwareComponent = SoftwareComponent("1.0", "Caisse", "Welvefen"))
            )
        )
        .bindInterceptor { message -> intercepted.add(message); Result.success(message) }
        .bindEventObserver { event -> observed.add(event) }
        .build()

    private fun payment(saleTransactionId: String) =
        RegularPaymentRequestMessageArguments(saleTransactionId = saleTransactionId, paymentAmounts = PaymentAmounts("EUR", BigDecimal("12.50")))

    /**
     * Polls until an element of type T appears, discarding elements of other types along the way.
     * The remaining time is recomputed on each pass, so the whole wait stays within millis. On
     * timeout poll returns null and fail throws, naming the missing type.
     */
    private inline fun <reified T> LinkedBlockingQueue<in T>.await(millis: Long = 10_000): T {
        val end = System.currentTimeMillis() + millis
        while (true) {
            val next = poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS) ?: fail("no ${T::class.simpleName}")
            if (next is T) return next
        }
    }

    // The SDK is one per process: stop it so the next test builds one for its own application.
    @After
    fun stopSdk() {
        // The field is private, so it is made accessible first. Nulling it after onStop lets the
        // next test's buildClient create an SDK bound to that test's application.
        val instance = ClientSDK::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (instance.get(null) as ClientSDK?)?.onStop()
        instance.set(null, null)
    }

    @Test
    fun loginAndPaymentAnswersReachTheInterceptor() {
        val terminal = PaymentTerminalRegistration.register(app)
        val client = buildClient()

        runBlocking { client.sendLoginRequest() }
        // Login must succeed before the payment. Waiting here also drops anything intercepted
        // earlier, such as the outgoing login request.
        intercepted.await<SuccessRetailerLoginResponse>()
        runBlocking { client.sendPaymentRequest(payment("T-42")) }
        // During the payment the terminal is expected to send a display request before the payment
        // answer.
        assertEquals("PRESENTEZ CARTE", intercepted.await<RetailerDisplayRequest>().displayOutput.single().outputContent.outputText?.single()?.text)
        val answer = intercepted.await<SuccessRetailerPaymentResponse>()

        assertEquals("T-42", answer.saleData.saleTransactionID.transactionID)
        assertEquals("12.50", answer.paymentResult?.amountsResp?.authorizedAmount)
        assertEquals("EUR", answer.paymentResult?.amountsResp?.currency)
        // Exactly two requests must reach the terminal: the login and the payment.
        assertEquals(2, terminal.received.size)
    }

    @Test
    fun abortEndsThePaymentAndOnlyAKnownPaymentIsReversed() {
        // A paymentMillis of 5000 keeps the first payment pending long enough for the abort to
        // arrive first.
        val terminal = PaymentTerminalRegistration.register(app).apply { paymentMillis = 5_000 }
        val client = buildClient()

        runBlocking {
            client.sendPaymentRequest(payment("T-1"))
            // The abort is sent right after the payment in the same runBlocking, while that
            // payment is still pending.
            client.sendAbortRequest()
        }
        val aborted = intercepted.await<ErrorRetailerPaymentResponse>()
        assertEquals("T-1", aborted.saleData.saleTransactionID.transactionID)
        assertEquals(RTRErrorConditionType.ABORTED, aborted.additionalExceptionInfo)

        // With no delay, the second payment completes straight away.
        terminal.paymentMillis = 0
        runBlocking { client.sendPaymentRequest(payment("T-2")) }
        val paid = intercepted.await<SuccessRetailerPaymentResponse>()
        runBlocking {
            // The reversal uses the POI transaction id from the payment answer, an id the terminal
            // has issued, so success is expected.
            client.sendReversalRequest(ReversalRequestMessageArguments(originalPoiTransactionId = paid.poiData.poiTransactionId.transactionID, saleTransactionId = "T-2"))
        }
        assertEquals("T-2", intercepted.await<SuccessRetailerReversalResponse>().saleData?.saleTransactionID?.transactionID)
        // POI-404 was never issued by a payment, so this reversal is expected to fail.
        runBlocking { client.sendReversalRequest(ReversalRequestMessageArguments(originalPoiTransactionId = "POI-404", saleTransactionId = "T-9")) }
        intercepted.await<ErrorRetailerReversalResponse>()
    }

    @Test
    fun eventAndStateReachTheObserver() {
        val terminal = PaymentTerminalRegistration.register(app)
        val client = buildClient()
        runBlocking { client.sendLoginRequest() }
        intercepted.await<SuccessRetailerLoginResponse>()

        terminal.sendEvent(Event.TcpConnectionTimeoutEvent.code)
        terminal.sendState(IPCTransactionState(PAYMENT_CONST, "5.00", "fr"))

        // Events and states come through channels of their own, so in either order.
        val seen = listOf(observed.await<ObservableEvent>(), observed.await<ObservableEvent>())
        // Each kind must arrive exactly once, and single() fails on a missing or repeated one.
        assertEquals(Event.TcpConnectionTimeoutEvent, seen.filterIsInstance<ObservableEvent.ServerEvent>().single().event)
        val state = seen.filterIsInstance<ObservableEvent.TransactionStateChanged>().single().state
        assertTrue(state is PaymentTransactionState && state.amount == "5.00")
        // Switching must succeed, and the terminal counts it as one foreground request.
        assertTrue(client.switchToPaymentApplication().isSuccess)
        assertEquals(1, terminal.foregroundRequests)
    }

    @Test
    fun withoutTerminalTheRequestIsNotDeliveredAndNoAnswerComes() {
        // No terminal is registered here. With this setting, bindService calls onServiceConnected
        // synchronously anyway.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true)
        val client = buildClient()

        runBlocking { client.sendLoginRequest() }

        // Only the outgoing login request reaches the interceptor.
        intercepted.await<RetailerLoginRequest>()
        // Nothing more may arrive within one second, so no answer comes.
        assertNull(intercepted.poll(1, TimeUnit.SECONDS))
        // Switching still reports success, with a null value instead of a failure.
        assertNull(client.switchToPaymentApplication().getOrThrow())
    }
}
