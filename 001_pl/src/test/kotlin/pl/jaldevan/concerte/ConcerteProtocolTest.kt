/*
 * Runs the Concerte protocol end to end in both directions. Incoming TLV text goes through the
 * contract's raw reader and raw-to-domain converter, is recorded in the runtime storage, and is
 * then handed to the first inter-protocol conversion that accepts it. Retailer responses go back
 * the other way and are written out as TLV text. The runtime storage is shared state: the tests
 * that check responses first send a request, so the stored head fields, amount and currency are
 * there when the response is written. JUnit 4 creates a new instance for each test method, so
 * every test starts with its own protocol and empty storage.
 */
package pl.jaldevan.concerte

import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.jaldevan.concerte.configuration.ConcerteConfiguration
import pl.jaldevan.concerte.message.shared.ConcerteRawMessageType
import pl.jaldevan.concerte.runtime.ConcerteProtocolRuntimeStorage
import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRAmountsResp
import pl.jaldevan.nexo.retailerapi.RTRPOIData
import pl.jaldevan.nexo.retailerapi.RTRPaymentAcquirerData
import pl.jaldevan.nexo.retailerapi.RTRPaymentResult
import pl.jaldevan.nexo.retailerapi.RTRPaymentType
import pl.jaldevan.nexo.retailerapi.RTRReconciliationType
import pl.jaldevan.nexo.retailerapi.RTRReversalReason
import pl.jaldevan.nexo.retailerapi.RTRSaleData
import pl.jaldevan.nexo.retailerapi.RTRSaleTransactionID
import pl.jaldevan.protocol.shared.ClientMessageSendingProcessor
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.converter.utils.RetailerRepeatedMessageResponse
import pl.jaldevan.retailer.message.MessageCategory
import pl.jaldevan.retailer.message.MessageClass
import pl.jaldevan.retailer.message.MessageHeader
import pl.jaldevan.retailer.message.MessageType
import pl.jaldevan.retailer.message.payment.PaymentType
import pl.jaldevan.retailer.message.request.RetailerLoginRequest
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest
import pl.jaldevan.retailer.message.request.RetailerReconciliationRequest
import pl.jaldevan.retailer.message.request.RetailerReversalRequest
import pl.jaldevan.retailer.message.request.RetailerTransactionStatusRequest
import pl.jaldevan.retailer.message.response.SuccessRetailerLoginResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerPaymentResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerReconciliationResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerReversalResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerTransactionStatusResponse

class ConcerteProtocolTest {
    private val protocol = ConcerteProtocolFactory.createProtocol(ConcerteConfiguration())
    private val contract = protocol.contract
    /**
     * The cast exposes the Concerte-only fields the assertions read, such as protocolVersion,
     * lastTillId, lastAmount and lastCurrency. It throws ClassCastException if the factory builds
     * another storage type.
     */
    private val storage = protocol.runtimeStorage as ConcerteProtocolRuntimeStorage

    /** Protocol version 0300, ECR id ECR000000001, till 01: the head of every Concerte message below. */
    private val head = "CZ0040300CJ012ECR000000001CA00201"

    /**
     * Only parses and converts; the storage is not touched here. Bytes are UTF-8 from
     * encodeToByteArray.
     */
    private fun readConcerte(tlv: String): ConcerteMessage =
        contract.rawToDomainConverter.convertRaw(contract.rawReader.parse(ConcerteRawMessageType.Raw(tlv.encodeToByteArray())))

    /** TLV text in, kept in the runtime storage as the client does, out as the Retailer request. */
    private fun toRetailer(tlv: String): DomainMessage = readConcerte(tlv).let { concerte ->
        storage.intercept(concerte)
        // intercept must run before convert, because later response conversions read what the
        // storage kept. first throws NoSuchElementException when no conversion accepts the
        // message.
        protocol.interProtocolConversions.first { it.shouldBeConverted(concerte) }.convert(concerte)
    }

    /** A Retailer response out as Concerte TLV text. */
    private fun toConcerte(message: DomainMessage): String {
        // The cast assumes that converting a Retailer response always gives a ConcerteMessage. The
        // written bytes are decoded as UTF-8, so the result can be compared with the same literal
        // text that went in.
        val concerte = protocol.interProtocolConversions.first { it.shouldBeConverted(message) }.convert(message) as ConcerteMessage
        return contract.rawWriter.write(contract.rawToDomainConverter.convertDomain(concerte)).data.decodeToString()
    }

    /**
     * Only checks that each substring is present, so field order in the written TLV does not
     * matter except inside a single expected string. The failure message shows both the field and
     * the whole TLV.
     */
    private fun assertHas(tlv: String, vararg fields: String) = fields.forEach { assertTrue("$it in $tlv", tlv.contains(it)) }

    /**
     * Each field is a two-letter tag, a three-digit length and the value, as in CD001I. Here
     * CB0041250 carries 1250 in minor units (12.50 below), CD001 carries the one-character action
     * type and CE003978 carries the currency. The extra text adds fields, such as CH003REF for a
     * reference.
     */
    private fun payment(actionType: Char, extra: String = "") = toRetailer("${head}CB0041250CD001${actionType}CE003978$extra")

    private val saleData = RTRSaleData(RTRSaleTransactionID("S1", "2024-05-01T10:00:00"))
    private val poiData = RTRPOIData(RTRSaleTransactionID("42", "2024-05-01T10:00:05"))
    /**
     * The written TLV is expected to show these values: sale transaction id S1 as CH002S1,
     * approval code A77 as AC003A77, and 12.5 EUR as CB0041250 with CE003978.
     */
    private val paymentResponse = SuccessRetailerPaymentResponse(saleData, poiData, paymentResult = RTRPaymentResult(
        amountsResp = RTRAmountsResp("12.5", "EUR"), paymentAcquirerData = RTRPaymentAcquirerData("M1", "P1", approvalCode = "A77"),
        paymentType = RTRPaymentType.NORMAL))

    @Test
    fun identificationBecomesLoginAndIsKept() {
        val login = toRetailer("${head}CD001I") as RetailerLoginRequest
        assertEquals("ECR000000001", login.saleSoftware.providerIdentification)
        assertEquals("0300", login.saleSoftware.softwareVersion)
        assertEquals(Triple("0300", "ECR000000001", "01"), Triple(storage.protocolVersion, storage.cashRegisterProtocolId, storage.lastTillId))
    }

    @Test
    fun paymentBecomesRetailerRequestByActionType() {
        val sale = payment('0') as RetailerPaymentRequest
        assertEquals("EUR", sale.paymentTransaction.amountsReq.currency)
        assertEquals(BigDecimal("12.50"), sale.paymentTransaction.amountsReq.requestedAmount)
        assertEquals(PaymentType.NORMAL, sale.paymentData?.paymentType)
        // The storage keeps the amount as received (1250, unscaled) and the currency as the number
        // 978. The request carries 12.50 and EUR instead.
        assertEquals(BigDecimal("1250") to 978, storage.lastAmount to storage.lastCurrency)
        assertEquals(PaymentType.REFUND, (payment('1') as RetailerPaymentRequest).paymentData?.paymentType)
        assertEquals(PaymentType.FIRSTRESERVATION, (payment('4') as RetailerPaymentRequest).paymentData?.paymentType)
        // Action type 5 with a CH reference produces a completion, and the CH value REF becomes
        // saleReferenceID.
        val completion = payment('5', "CH003REF") as RetailerPaymentRequest
        assertEquals(PaymentType.COMPLETION to "REF", completion.paymentData?.paymentType to completion.saleData.saleReferenceID)
        // Action types 2 and 6 both produce reversals with reason UNABLE2COMPL. The CH value
        // becomes the original POI transaction id.
        for (cancel in listOf('2', '6')) {
            val reversal = payment(cancel, "CH003REF") as RetailerReversalRequest
            assertEquals(RTRReversalReason.UNABLE2COMPL.value to "REF", reversal.reversalReason to reversal.originalPoiTransaction.originalPoiTransactionId?.transactionId)
        }
        assertTrue(payment('3') is RetailerTransactionStatusRequest)
    }

    @Test
    fun remoteCollectionSelectionBecomesReconciliation() {
        // Action type B with CC003000 produces a sale reconciliation.
        val reconciliation = toRetailer("${head}CD001BCC003000") as RetailerReconciliationRequest
        assertEquals(RTRReconciliationType.SALERECONCILIATION, reconciliation.reconciliationType)
    }

    @Test
    fun loginAndReconciliationResponsesBecomeBaseResponses() {
        toRetailer("${head}CD001I")
        assertEquals("${head}CD001IAE00210", toConcerte(SuccessRetailerLoginResponse(null, null)))
        assertEquals("${head}CD001BAE00210", toConcerte(SuccessRetailerReconciliationResponse(RTRReconciliationType.SALERECONCILIATION)))
    }

    @Test
    fun paymentResponseBecomesPaymentTlvInMinorUnits() {
        payment('0')
        // In the written output, AE00210 sits between CJ and CA, so the first expected string
        // checks that exact order. The amount 12.5 is written as 1250 in minor units, CD0010
        // repeats the sale action type, and CH002S1 holds the sale id.
        assertHas(toConcerte(paymentResponse), "CZ0040300CJ012ECR000000001AE00210CA00201", "CB0041250", "CD0010", "CE003978", "AC003A77", "CC003000", "CH002S1")
    }

    @Test
    fun paymentResponseWithoutResultFallsBackToTheStoredAmount() {
        payment('1', "")
        // This response has no paymentResult, so the written amount and currency come from the
        // stored 1250 and 978 of the refund request. The action field is written as ?.
        assertHas(toConcerte(SuccessRetailerPaymentResponse(saleData, poiData)), "CB0041250", "CE003978", "CD001?")
    }

    @Test
    fun transactionStatusAndReversalResponsesBecomePaymentTlv() {
        toRetailer("${head}CD001I")
        // The transaction status response is written as the payment TLV of the wrapped payment
        // response, which is why it shows CB0041250, CD0010 and CH002S1.
        val header = MessageHeader(null, MessageClass.SERVICE, MessageCategory.PAYMENT, MessageType.RESPONSE, saleId = "S", poiId = "P")
        assertHas(toConcerte(SuccessRetailerTransactionStatusResponse(repeatedMessageResponse = RetailerRepeatedMessageResponse(header, paymentResponse))),
            "AE00210", "CB0041250", "CD0010", "CH002S1")
        // 7.5 becomes 750, so the length field is 003: CB003750. The reversal is written with
        // action type 2, and the EUR extension gives CE003978.
        val reversal = SuccessRetailerReversalResponse(saleData, reversedAmount = BigDecimal("7.5"), marketpayPaymentExtensions = MarketpayPaymentExtensions(currency = "EUR"))
        assertHas(toConcerte(reversal), "AE00210", "CB003750", "CD0012", "CE003978")
        // Without the currency extension, the amount takes the currency of the cancellation request.
        payment('2')
        assertHas(toConcerte(SuccessRetailerReversalResponse(saleData, reversedAmount = BigDecimal("12.50"))), "CB0041250", "CE003978")
        assertHas(toConcerte(SuccessRetailerReversalResponse(saleData, reversedAmount = BigDecimal("3.05"))), "CB003305", "CE003978")
    }

    @Test
    fun unknownTagOrTruncatedTlvPassesThroughAsBypass() = runBlocking {
        val sent = mutableListOf<DomainMessage>()
        val ci = protocol.provideCommunicationInterface(object : ClientMessageSendingProcessor {
            override suspend fun sendMessage(message: DomainMessage) { sent += message }
        }) as ConcerteCommunicationInterface
        // The unknown tag XX and the field CD00, which stops before its length is complete, cannot
        // be parsed. Both are sent on as ConcerteBypassMessage with their bytes unchanged.
        for (tlv in listOf("XX003abc", "${head}CD00")) ci.sendBypassMessage(tlv.encodeToByteArray())
        ci.sendBypassMessage("${head}CD001I".encodeToByteArray())
        // Messages are captured in send order, so the first two are the bypassed inputs and the
        // third is the parsed identification request.
        assertEquals(listOf("XX003abc", "${head}CD00"), sent.take(2).map { (it as ConcerteBypassMessage).message.decodeToString() })
        assertEquals("I", (sent[2] as pl.jaldevan.concerte.message.request.ConcerteIdentificationRequest).actionType.code)
    }
}
