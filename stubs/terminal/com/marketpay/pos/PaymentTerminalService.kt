/*
 * Stands in for the payment terminal application "com.marketpay.pos": the service that the payment
 * SDK binds with Intent("CREATE_ECR_SERVICE").setPackage("com.marketpay.pos"), whose binder
 * implements INexoServer. It answers each nexo Retailer request (JSON) from the request's own data
 * through the bound client's INexoClient.onMessage: login, logout, payment (sale or refund, echoing
 * the sale transaction id, amount, currency and payment type, with a new POI transaction id),
 * reversal (accepted for a payment it made, refused as NotFound otherwise) and abort (ends the
 * payment in progress as Aborted). During a payment it sends a display request and a payment state,
 * then an idle state. Test-only; registered under Robolectric by PaymentTerminalRegistration.
 */
package com.marketpay.pos

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import pl.jaldevan.app2app.INexoClient
import pl.jaldevan.app2app.INexoServer
import pl.jaldevan.app2app.model.protocolversion.ProtocolVersionRequest
import pl.jaldevan.app2app.model.state.IDLE_CONST
import pl.jaldevan.app2app.model.state.IPCTransactionState
import pl.jaldevan.app2app.model.state.PAYMENT_CONST

class PaymentTerminalService : Service() {
    val terminal = PaymentTerminal()

    override fun onBind(intent: Intent?): IBinder = terminal
}

class PaymentTerminal : INexoServer.Stub() {
    /** Every request as received, in order. */
    val received: MutableList<String> = CopyOnWriteArrayList()

    /** How long a payment takes before it is answered; an abort ends it sooner. */
    @Volatile var paymentMillis = 300L

    @Volatile var foregroundRequests = 0
        private set

    @Volatile private var client: INexoClient? = null

    // All answering runs on this one thread, as a terminal answers from its own process.
    private val worker = Executors.newSingleThreadScheduledExecutor { task ->
        Thread(task, "payment-terminal").apply { isDaemon = true }
    }
    private var payment: Pair<JsonObject, JsonObject>? = null
    private var paymentEnd: ScheduledFuture<*>? = null
    private val payments = HashMap<String, JsonObject>()
    private var lastPoiTransaction = 0

    override fun onMessageReceived(message: String) {
        received += message
        worker.execute { answer(message) }
    }

    override fun getServerVersion(): String = "terminal-stand-in"

    override fun getProtocolVersion(request: ProtocolVersionRequest?): String? =
        if (request?.protocolName == "Retailer") "1.6" else null

    override fun isClientBound(client: INexoClient?): Boolean =
        client != null && this.client?.asBinder() == client.asBinder()

    override fun bindClient(client: INexoClient?) {
        this.client = client
    }

    override fun unbindClient(client: INexoClient?) {
        if (isClientBound(client)) this.client = null
    }

    override fun restartService() = Unit

    override fun requestForeground() {
        foregroundRequests++
    }

    /** Sends an event code to the bound client, as the terminal does on its own. */
    fun sendEvent(code: Int) = worker.execute { client?.notifyEvent(code) }

    /** Sends a state to the bound client, as the terminal does on its own. */
    fun sendState(state: IPCTransactionState) = worker.execute { client?.requestForegroundState(state) }

    private fun answer(message: String) {
        val request = runCatching { JsonParser.parseString(message).asJsonObject }.getOrNull() ?: return
        val header = request.getAsJsonObject("MessageHeader") ?: return
        when {
            request.has("LoginRequest") -> reply(header, "LoginResponse", json("Response" to result(null)))
            request.has("LogoutRequest") -> reply(header, "LogoutResponse", json("Response" to result(null)))
            request.has("PaymentRequest") -> startPayment(header, request.getAsJsonObject("PaymentRequest"))
            request.has("ReversalRequest") -> reverse(header, request.getAsJsonObject("ReversalRequest"))
            request.has("AbortRequest") -> abort(request.getAsJsonObject("AbortRequest"))
        }
    }

    private fun startPayment(header: JsonObject, request: JsonObject) {
        if (payment != null) {
            reply(header, "PaymentResponse", paymentResponse(request, "Busy", null))
            return
        }
        payment = header to request
        client?.requestForegroundState(IPCTransactionState(PAYMENT_CONST, amounts(request)?.string("RequestedAmount"), "fr"))
        send(
            json(
                "MessageHeader" to json(
                    "MessageClass" to "Device", "MessageCategory" to "Display", "MessageType" to "Request",
                    "ServiceID" to "D${header.string("ServiceID")}", "SaleID" to header.string("SaleID"),
                    "POIID" to header.string("POIID"),
                ),
                "DisplayRequest" to json(
                    "DisplayOutput" to listOf(
                        json(
                            "Device" to "CashierDisplay", "InfoQualify" to "Display",
                            "OutputContent" to json("OutputFormat" to "Text", "OutputText" to listOf(json("Text" to "PRESENTEZ CARTE"))),
                        )
                    )
                ),
            )
        )
        paymentEnd = worker.schedule({ endPayment(null) }, paymentMillis, TimeUnit.MILLISECONDS)
    }

    private fun endPayment(errorCondition: String?) {
        val (header, request) = payment ?: return
        payment = null
        paymentEnd?.cancel(false)
        val poiTransactionId = "POI-${++lastPoiTransaction}"
        if (errorCondition == null) payments[poiTransactionId] = request
        reply(header, "PaymentResponse", paymentResponse(request, errorCondition, poiTransactionId))
        client?.requestForegroundState(IPCTransactionState(IDLE_CONST))
    }

    private fun paymentResponse(request: JsonObject, errorCondition: String?, poiTransactionId: String?) = json(
        "Response" to result(errorCondition),
        "SaleData" to json("SaleTransactionID" to request.getAsJsonObject("SaleData")?.get("SaleTransactionID")),
        "POIData" to poiData(poiTransactionId ?: "POI-${++lastPoiTransaction}"),
        "PaymentResult" to if (errorCondition != null) null else json(
            "PaymentType" to request.getAsJsonObject("PaymentData")?.string("PaymentType"),
            "AmountsResp" to json(
                "AuthorizedAmount" to amounts(request)?.string("RequestedAmount"),
                "Currency" to amounts(request)?.string("Currency"),
            ),
        ),
    )

    private fun reverse(header: JsonObject, request: JsonObject) {
        val original = request.getAsJsonObject("OriginalPOITransaction")?.getAsJsonObject("POITransactionID")?.string("TransactionID")
        val reversed = original?.let { payments.remove(it) }
        val saleTransactionId = request.getAsJsonObject("SaleData")?.get("SaleTransactionID")
            ?: reversed?.getAsJsonObject("SaleData")?.get("SaleTransactionID")
        reply(
            header, "ReversalResponse", json(
                "Response" to result(if (reversed == null) "NotFound" else null),
                "SaleData" to saleTransactionId?.let { json("SaleTransactionID" to it) },
                "POIData" to reversed?.let { poiData("POI-${++lastPoiTransaction}") },
                "ReversedAmount" to reversed?.let { amounts(it)?.string("RequestedAmount")?.let(::BigDecimal) },
            )
        )
    }

    // Only an abort of the payment in progress has an effect; it gets no answer of its own.
    private fun abort(request: JsonObject) {
        val category = request.getAsJsonObject("MessageReference")?.string("MessageCategory")
        if (category == null || category == "Payment") endPayment("Aborted")
    }

    private fun reply(header: JsonObject, body: String, content: JsonObject) =
        send(json("MessageHeader" to header.deepCopy().apply { addProperty("MessageType", "Response") }, body to content))

    private fun send(message: JsonObject) {
        runCatching { client?.onMessage(message.toString()) }
    }

    private fun result(errorCondition: String?) =
        if (errorCondition == null) json("Result" to "Success")
        else json("Result" to "Failure", "ErrorCondition" to errorCondition)

    private fun poiData(poiTransactionId: String) =
        json("POITransactionID" to json("TransactionID" to poiTransactionId, "TimeStamp" to Instant.now().toString()))

    private fun amounts(request: JsonObject) =
        request.getAsJsonObject("PaymentTransaction")?.getAsJsonObject("AmountsReq")

    private fun JsonObject.string(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private fun json(vararg members: Pair<String, Any?>): JsonObject = JsonObject().apply {
        members.forEach { (name, value) -> toJson(value)?.let { add(name, it) } }
    }

    private fun toJson(value: Any?): JsonElement? = when (value) {
        null -> null
        is JsonElement -> value
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is List<*> -> com.google.gson.JsonArray().apply { value.forEach { add(toJson(it)) } }
        else -> JsonPrimitive(value.toString())
    }
}
