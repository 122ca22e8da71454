/*
 * Tests conversion between retailer messages and the Intents exchanged with the Argentea app. A
 * retailer request is taken by the one inter-protocol conversion whose shouldBeConverted accepts
 * it and becomes an ArgenteaMessage. The contract then turns it into a raw message, which the
 * writer renders as an explicit ACTION_VIEW Intent carrying a ticket JSON in its "data" extra.
 * Answers travel back through the reader and the converters. Other tests cover refused requests,
 * launch exceptions and unconvertible answers turning into retailer errors, and the communication
 * interface emitting a request to a sender.
 */
package pl.jaldevan.argentea

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import com.google.gson.Gson
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.jaldevan.argentea.configuration.ArgenteaConfiguration
import pl.jaldevan.argentea.factory.ArgenteaMessageArguments
import pl.jaldevan.argentea.message.models.OperationType
import pl.jaldevan.argentea.message.models.Ticket
import pl.jaldevan.argentea.message.models.TicketObject
import pl.jaldevan.argentea.message.request.ArgenteaPaymentRequest
import pl.jaldevan.argentea.message.request.altpay.ArgenteaAlternativePaymentRequest
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageType
import pl.jaldevan.nexo.retailerapi.RTRErrorConditionType
import pl.jaldevan.nexo.retailerapi.RTRStoredValueAccountType
import pl.jaldevan.protocol.converter.utls.RetailerAmountsReq
import pl.jaldevan.protocol.converter.utls.RetailerPaymentTransaction
import pl.jaldevan.protocol.shared.ClientMessageSendingProcessor
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.converter.utils.RetailerEntryMode
import pl.jaldevan.retailer.converter.utils.RetailerIdentificationType
import pl.jaldevan.retailer.converter.utils.RetailerMarketpayPaymentExtensions
import pl.jaldevan.retailer.converter.utils.RetailerOriginalPoiTransactionCancellation
import pl.jaldevan.retailer.converter.utils.RetailerPaymentData
import pl.jaldevan.retailer.converter.utils.RetailerPaymentInstrumentData
import pl.jaldevan.retailer.converter.utils.RetailerSaleData
import pl.jaldevan.retailer.converter.utils.RetailerStoredValueAccountId
import pl.jaldevan.retailer.converter.utils.RetailerTransactionId
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest
import pl.jaldevan.retailer.message.request.RetailerReversalRequest
import pl.jaldevan.retailer.message.response.ErrorRetailerPaymentResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerPaymentResponse

@RunWith(RobolectricTestRunner::class)
class ArgenteaProtocolTest {

    /**
     * applicationPackage is expected back as the callerPackage extra of the outgoing Intent.
     */
    private val configuration = ArgenteaConfiguration(applicationPackage = "com.welvefen.caisse")
    private val protocol = ArgenteaProtocolFactory.createProtocol(configuration)
    private val contract = protocol.contract

    /**
     * The stored-value owner name is what the tests route on. ARGENTEA_PAY, ARGENTEA_VOUCHER and
     * ARGENTEA_ALTPAYMENT each lead to a different exchange target, and BANK to none. The id
     * defaults to the text "null".
     */
    private fun instrument(owner: String, type: String = "StoredValue", provider: String? = null, id: String = "null") =
        RetailerPaymentInstrumentData(
            paymentInstrumentType = type,
            storedValueAccountId = RetailerStoredValueAccountId(
                RTRStoredValueAccountType.OTHER, provider, owner, null,
                RetailerEntryMode.MANUAL, RetailerIdentificationType.ACCOUNTNUMBER, id
            )
        )

    private val saleData = RetailerSaleData(RetailerTransactionId("S-1", "2024-05-01T10:00:00"))

    /**
     * The amount is 12.5 EUR, which the ticket is expected to carry in cents as "1250".
     */
    private fun payment(vararg instruments: RetailerPaymentInstrumentData) = RetailerPaymentRequest(
        saleData = saleData,
        paymentTransaction = RetailerPaymentTransaction(RetailerAmountsReq("EUR", BigDecimal("12.5"))),
        paymentData = RetailerPaymentData(paymentInstrumentData = instruments.toList())
    )

    /**
     * A reversal carries its instrument in the extensions instead of in payment data, and points
     * back to the original sale S-1.
     */
    private fun reversal(owner: String) = RetailerReversalRequest(
        originalPoiTransaction = RetailerOriginalPoiTransactionCancellation(saleID = "S-1"),
        reversalReason = "CustCancel",
        saleData = saleData,
        marketpayPaymentExtensions = RetailerMarketpayPaymentExtensions(paymentInstrumentData = instrument(owner))
    )

    /** Retailer request -> Argentea domain request -> the Intent handed to the transport. */
    private fun toArgentea(request: DomainMessage): Intent {
        // single() fails the test if no conversion, or more than one, accepts the request.
        val argentea = protocol.interProtocolConversions.single { it.shouldBeConverted(request) }.convert(request)
        // The Argentea message is converted to its raw form, and the writer's result holds the
        // Intent as data.
        return contract.rawWriter.write(contract.rawToDomainConverter.convertDomain(argentea as ArgenteaMessage)).data
    }

    /** Answer Intent from the Argentea app -> Retailer response. */
    private fun fromArgentea(answer: Intent): DomainMessage {
        // The answer Intent is wrapped as Raw, parsed, converted to a domain message, then turned
        // back into retailer form by the single conversion that accepts it.
        val domain = contract.rawToDomainConverter.convertRaw(contract.rawReader.parse(ArgenteaRawMessageType.Raw(answer)))
        return protocol.interProtocolConversions.single { it.shouldBeConverted(domain) }.convert(domain)
    }

    /**
     * The "data" extra is JSON for a TicketObject, and only its ticket is checked.
     */
    private fun ticket(intent: Intent): Ticket =
        Gson().fromJson(intent.getStringExtra("data"), TicketObject::class.java).ticket

    /**
     * Builds an answer for sale S-1 with one transaction. Its receipt holds an escaped newline, so
     * it is expected to split into two lines, and its message is expected as additionalResponse.
     */
    private fun answer(status: String, operation: String = "PAYMENT") = Intent(Intent.ACTION_VIEW).apply {
        component = ComponentName("com.argentea.amoneypay", "com.argentea.amoneypay.ExchangeActivity")
        putExtra("callerPackage", "com.argentea.amoneypay")
        putExtra(
            "data",
            """{"ticketUId":"S-1","transactions":[{"uid":"S-1","operation":"$operation","status":"$status",""" +
                """"message":"done","receipt":"line 1\nline 2","timestamp":"2024-05-01T10:00:05"}]}"""
        )
    }

    @Test
    fun cardPaymentBecomesExplicitExchangeIntent() {
        val intent = toArgentea(payment(instrument("ARGENTEA_PAY")))

        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("exchange://com.argentea/payments", intent.data.toString())
        assertEquals(ComponentName("com.argentea.amoneypay", "com.argentea.amoneypay.ExchangeActivity"), intent.component)
        assertEquals("com.welvefen.caisse", intent.getStringExtra("callerPackage"))
        val ticket = ticket(intent)
        assertEquals("S-1", ticket.uid)
        assertEquals(OperationType.PAYMENT, ticket.operation)
        // 12.5 is written as whole cents: 12.5 × 100 = 1250. Reading back divides again and gives
        // 12.50, with two decimals.
        assertEquals("1250", ticket.amount)
        // Read back, the ticket gives the amount it was written from.
        val read = contract.rawToDomainConverter.convertRaw(ArgenteaRawMessageType.ArgenteaRequest(intent)) as ArgenteaPaymentRequest
        assertEquals(BigDecimal("12.50"), read.amount)
    }

    @Test
    fun alternativePaymentInstrumentAfterACardIsTaken() {
        // A first instrument of type Card owned by BANK must not block the choice. The second
        // instrument's provider and id must reach the ticket as provider and providerCode.
        val intent = toArgentea(payment(instrument("BANK", type = "Card"), instrument("ARGENTEA_ALTPAYMENT", provider = "SATISPAY", id = "4")))

        assertEquals("exchange://com.argentea/alternativepayments", intent.data.toString())
        assertEquals("com.argentea.amoneyap", intent.component?.packageName)
        val ticket = ticket(intent)
        assertEquals("SATISPAY", ticket.provider)
        assertEquals("4", ticket.providerCode)
    }

    @Test
    fun voucherReversalBecomesReversalTicket() {
        val intent = toArgentea(reversal("ARGENTEA_VOUCHER"))

        assertEquals("exchange://com.argentea/electronicmealvouchers", intent.data.toString())
        // The reversal ticket keeps the original sale id as its uid.
        assertEquals(OperationType.REVERSAL, ticket(intent).operation)
        assertEquals("S-1", ticket(intent).uid)
    }

    @Test
    fun successAnswerBecomesRetailerSuccessWithCardInstrument() {
        // The answer JSON names no instrument, yet the response must report ARGENTEA_PAY as owner,
        // matching the package the answer comes from.
        val response = fromArgentea(answer("SUCCESS")) as SuccessRetailerPaymentResponse

        assertEquals("S-1", response.saleData.saleTransactionID.transactionID)
        assertEquals("ARGENTEA_PAY", response.paymentResult?.paymentInstrumentData?.storedValueAccountID?.ownerName)
        assertEquals(listOf("line 1", "line 2"), response.paymentReceipt?.single()?.outputContent?.text)
        assertEquals("done", response.additionalResponse)
    }

    @Test
    fun failureAnswerBecomesRetailerError() {
        // FAILURE is expected to map to UNAVAILABLESERVICE, with the transaction message kept.
        val response = fromArgentea(answer("FAILURE")) as ErrorRetailerPaymentResponse

        assertEquals(RTRErrorConditionType.UNAVAILABLESERVICE, response.additionalExceptionInfo)
        assertEquals("done", response.additionalResponse)
    }

    @Test
    fun requestsWithoutArgenteaInstrumentAreNotTaken() {
        val card = payment(instrument("BANK", type = "Card"))
        // Card payments have no Argentea reversal.
        val cardReversal = reversal("ARGENTEA_PAY")

        // any() rather than single(): no conversion at all may accept either request.
        assertFalse(protocol.interProtocolConversions.any { it.shouldBeConverted(card) })
        assertFalse(protocol.interProtocolConversions.any { it.shouldBeConverted(cardReversal) })
    }

    @Test
    fun exceptionBecomesFailureAnswerBuiltFromTheRequest() {
        // The Intent a voucher payment would send is what the exception converter receives as the
        // request.
        val request = ArgenteaRawMessageType.Raw(toArgentea(payment(instrument("ARGENTEA_VOUCHER"))))

        // The exception is turned into a Raw answer built from the request's own Intent. Sale id
        // and owner therefore survive, and the message says the app is not installed.
        val answer = protocol.exceptionToMessage.convertToMessage(ActivityNotFoundException(), request)

        val response = fromArgentea((answer as ArgenteaRawMessageType.Raw).data) as ErrorRetailerPaymentResponse
        assertEquals("S-1", response.saleData.saleTransactionID.transactionID)
        assertEquals("ARGENTEA_VOUCHER", response.paymentResult?.paymentInstrumentData?.storedValueAccountID?.ownerName)
        assertEquals("Argentea Application is not installed", response.additionalResponse)
    }

    @Test
    fun unreadableAnswerFallsBackToTheStoredRequest() {
        val request = payment(instrument("ARGENTEA_PAY"))
        // intercept stores the converted request in runtime storage, which gives the failing
        // conversion below something to rebuild the response from.
        protocol.runtimeStorage.intercept(protocol.interProtocolConversions.single { it.shouldBeConverted(request) }.convert(request))
        // The payment application has no refund answer to convert.
        val response = fromArgentea(answer("SUCCESS", operation = "REFUND")) as ErrorRetailerPaymentResponse

        // Sale id S-1 comes from the stored request, not from the answer, and the message names
        // the failed conversion.
        assertEquals("S-1", response.saleData.saleTransactionID.transactionID)
        assertTrue(response.additionalResponse!!.startsWith("Can't convert"))
    }

    @Test
    fun communicationInterfaceSendsAlternativePayment() {
        val sent = mutableListOf<DomainMessage>()
        // The sender only records, so sent.single() checks that exactly one message was emitted.
        val sender = object : ClientMessageSendingProcessor {
            override suspend fun sendMessage(message: DomainMessage) {
                sent += message
            }
        }
        val ci = ArgenteaProtocolFactory.createCommunicationInterface(configuration, sender)

        runBlocking {
            ci.sendAlternativePaymentRequest(
                ArgenteaMessageArguments.AlternativePaymentMessageArguments("U-7", BigDecimal("3"), "info", "SATISPAY", "4")
            )
        }

        val request = sent.single() as ArgenteaAlternativePaymentRequest
        // The interface already emits an Argentea message, so only the raw conversion and writer
        // are applied, without the inter-protocol step.
        val ticket = ticket(contract.rawWriter.write(contract.rawToDomainConverter.convertDomain(request)).data)
        assertEquals("U-7", ticket.uid)
        // An amount of 3 becomes "300", the same cents rule as 12.5 to 1250.
        assertEquals("300", ticket.amount)
        assertEquals("SATISPAY", ticket.provider)
    }
}
