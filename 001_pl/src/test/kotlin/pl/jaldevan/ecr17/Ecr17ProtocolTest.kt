/*
 * Checks ECR17 in both directions. Each test wraps ASCII content in an STX/ETX frame with an LRC
 * byte, parses and converts it to a domain message, and expects exactly one inter-protocol
 * conversion to accept it. Responses first go to a message transformation used as a splitter, if
 * one supports them; otherwise they go through the one matching conversion. Every resulting ECR17
 * message is then written, its frame is checked, and its content is returned. One configuration
 * supplies the terminal, language, software and sale/POI ids that show up in requests. The runtime
 * storage keeps the terminal of the last request, and the test that sets it clears it again.
 */
package pl.jaldevan.ecr17

import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.jaldevan.ecr17.configuration.Ecr17Configuration
import pl.jaldevan.ecr17.message.request.Ecr17CloseConnectionRequest
import pl.jaldevan.ecr17.message.response.Ecr17PositivePreAuthResponse
import pl.jaldevan.ecr17.message.shared.Ecr17RawMessageType
import pl.jaldevan.ecr17.runtime.Ecr17ProtocolRuntimeStorage
import pl.jaldevan.ecr17.utils.TransactionIdUtil
import pl.jaldevan.nexo.retailerapi.RTRAmountsResp
import pl.jaldevan.nexo.retailerapi.RTRCardData
import pl.jaldevan.nexo.retailerapi.RTREntryMode
import pl.jaldevan.nexo.retailerapi.RTRPOIData
import pl.jaldevan.nexo.retailerapi.RTRPaymentAcquirerData
import pl.jaldevan.nexo.retailerapi.RTRPaymentInstrumentData
import pl.jaldevan.nexo.retailerapi.RTRPaymentInstrumentType
import pl.jaldevan.nexo.retailerapi.RTRPaymentResult
import pl.jaldevan.nexo.retailerapi.RTRPaymentTotals
import pl.jaldevan.nexo.retailerapi.RTRPaymentType
import pl.jaldevan.nexo.retailerapi.RTRReconciliationType
import pl.jaldevan.nexo.retailerapi.RTRSaleData
import pl.jaldevan.nexo.retailerapi.RTRSaleTransactionID
import pl.jaldevan.nexo.retailerapi.RTRTransactionTotals
import pl.jaldevan.nexo.retailerapi.RTRTransactionType
import pl.jaldevan.protocol.converter.utls.RetailerPaymentReceipt
import pl.jaldevan.protocol.shared.ClientMessageSendingProcessor
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.payment.PaymentType
import pl.jaldevan.retailer.message.request.RetailerAcquisitionRequest
import pl.jaldevan.retailer.message.request.RetailerLoginRequest
import pl.jaldevan.retailer.message.request.RetailerLogoutRequest
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest
import pl.jaldevan.retailer.message.request.RetailerReconciliationRequest
import pl.jaldevan.retailer.message.request.RetailerTransactionStatusRequest
import pl.jaldevan.retailer.message.request.display.OutputContent
import pl.jaldevan.retailer.message.response.ErrorRetailerPaymentResponse
import pl.jaldevan.retailer.message.response.ErrorRetailerReconciliationResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerAcquisitionResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerPaymentResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerReconciliationResponse
import pl.jaldevan.util.coroutine.Splitter
import pl.jaldevan.util.domain.loyalty.LoyaltyHandlingType

/**
 * ECR17 frames in, Retailer requests out; Retailer responses in, framed ECR17 bytes out.
 */
class Ecr17ProtocolTest {

    /**
     * TERM0001 opens every content string below. Provider, application name, version and language
     * come back in login requests, and saleId and poiId in transaction status requests.
     */
    private val cfg = Ecr17Configuration(
        terminalId = "TERM0001", operatorLanguage = "fr", applicationName = "Caisse",
        providerID = "Welvefen", softwareVersion = "1.0", saleId = "SALE1", poiId = "POI1"
    )
    private val protocol = Ecr17ProtocolFactory.createProtocol(cfg)
    private val contract = protocol.contract

    /**
     * Starts from 0x7F and XORs in each byte as an unsigned value. For the body 02 03: 0x7F xor
     * 0x02 = 0x7D, then xor 0x03 = 0x7E.
     */
    private fun lrc(bytes: ByteArray): Byte = bytes.fold(0x7F) { acc, b -> acc xor (b.toInt() and 0xFF) }.toByte()

    private fun frame(content: String): ByteArray {
        // The LRC covers STX, the content and ETX, so the leading 0x02 is part of the checksum.
        val body = byteArrayOf(0x02) + content.toByteArray(Charsets.US_ASCII) + byteArrayOf(0x03)
        return body + lrc(body)
    }

    /** Checks STX, ETX and LRC of a written frame and gives back its content. */
    private fun content(frame: ByteArray): String {
        assertEquals(0x02.toByte(), frame.first())
        assertEquals(0x03.toByte(), frame[frame.size - 2])
        // The LRC is recomputed over every byte except the last, the same span frame() used.
        assertEquals(lrc(frame.copyOf(frame.size - 1)), frame.last())
        // The content lies between STX and ETX, so it starts at index 1 and is size minus 3 long.
        // A 4-character content gives a 7-byte frame.
        return String(frame, 1, frame.size - 3, Charsets.US_ASCII)
    }

    /**
     * Per the last test, a frame with a bad LRC or an unknown code comes out as Ecr17BypassMessage
     * rather than throwing.
     */
    private fun toDomain(frame: ByteArray): Ecr17Message =
        contract.rawToDomainConverter.convertRaw(contract.rawReader.parse(Ecr17RawMessageType.Raw(frame)))

    private fun toRetailer(content: String): DomainMessage {
        val domain = toDomain(frame(content))
        // single fails when no conversion accepts the message or when more than one does. Every
        // request test therefore also checks that exactly one conversion matches.
        return protocol.interProtocolConversions.single { it.shouldBeConverted(domain) }.convert(domain)
    }

    /** Runs the response splitters, else the one conversion, then writes each ECR17 message. */
    private fun toContents(response: DomainMessage): List<String> {
        // At runtime the cast checks only the SplitterContract type, not its type argument. Any
        // transformation that is not a SplitterContract throws here.
        @Suppress("UNCHECKED_CAST")
        val splitter = protocol.messageTransformations
            .map { it as Splitter.SplitterContract<DomainMessage> }
            .firstOrNull { it.isSupported(response) }
        // A supporting splitter may give several messages, such as a result followed by receipt
        // chunks. Without one, the single conversion's result is wrapped in a one-item list.
        val messages = splitter?.split(response)
            ?: listOf(protocol.interProtocolConversions.single { it.shouldBeConverted(response) }.convert(response))
        return messages.map { content(contract.rawWriter.write(contract.rawToDomainConverter.convertDomain(it as Ecr17Message)).data) }
    }

    private val till = "TILL0001"
    private val now = "2024-05-02T10:00:00"
    /**
     * The sale id is generated in the ECR17 id form that TransactionIdUtil.isEcr17Id accepts.
     */
    private val saleData = RTRSaleData(RTRSaleTransactionID(TransactionIdUtil.generateTransactionId(), now))
    /**
     * The POI transaction id 123456 appears zero-padded to 12 characters (000000123456) at the end
     * of the written E, c and error frames.
     */
    private val poiData = RTRPOIData(RTRSaleTransactionID("123456", now))
    private val card = RTRPaymentInstrumentData(
        RTRPaymentInstrumentType.CARD, RTRCardData(maskedPAN = "4970XXXXXXXX0001", entryMode = RTREntryMode.CONTACTLESS)
    )

    /**
     * The approval code AB12 and acquirer id ACQ1 appear in the written E, e and c frames. The
     * amount defaults to 12.50.
     */
    private fun paymentResult(type: RTRPaymentType, amount: String = "12.50") = RTRPaymentResult(
        paymentInstrumentData = card,
        amountsResp = RTRAmountsResp(amount),
        paymentAcquirerData = RTRPaymentAcquirerData("M1", "P1", approvalCode = "AB12", acquirerId = "ACQ1"),
        paymentType = type
    )

    @Test
    fun openLineBecomesLoginFromConfiguration() {
        // The frame carries an address padded to 40 characters, but every asserted login field
        // comes from cfg, not from the frame.
        val login = toRetailer("TERM00010L0000001" + "10.0.0.1:8080".padEnd(40)) as RetailerLoginRequest
        assertEquals("Welvefen", login.saleSoftware.providerIdentification)
        assertEquals("Caisse", login.saleSoftware.applicationName)
        assertEquals("1.0", login.saleSoftware.softwareVersion)
        assertEquals("fr", login.operatorLanguage)
    }

    @Test
    fun closeLineBecomesLogout() {
        // Whole-object equality: the close code l gives a logout with isMaintenanceAllowed set and
        // nothing else asserted.
        assertEquals(RetailerLogoutRequest(isMaintenanceAllowed = true), toRetailer("TERM00010ll0000000000"))
    }

    @Test
    fun paymentAmountIsInCentsAndCodeSetsType() {
        // The body is the till (8 characters), 1000, 1, the amount 00001250 in cents, 128 spaces
        // and 00000000. 1250 cents become 12.50.
        val body = till + "1000" + "1" + "00001250" + "".padEnd(128) + "00000000"
        val payment = toRetailer("TERM00010P$body") as RetailerPaymentRequest
        // compareTo is used because BigDecimal.equals also compares scale, so 12.5 and 12.50 would
        // differ.
        assertEquals(0, BigDecimal("12.50").compareTo(payment.paymentTransaction.amountsReq.requestedAmount!!))
        assertEquals("EUR", payment.paymentTransaction.amountsReq.currency)
        assertEquals(PaymentType.NORMAL, payment.paymentData?.paymentType)
        assertTrue(TransactionIdUtil.isEcr17Id(payment.saleData.saleTransactionID.transactionId))
        // The same body with code p instead of P produces a first reservation.
        val preAuth = toRetailer("TERM00010p$body") as RetailerPaymentRequest
        assertEquals(PaymentType.FIRSTRESERVATION, preAuth.paymentData?.paymentType)
    }

    @Test
    fun creditBecomesRefundInMajorUnits() {
        // The 13-digit amount 0000000000990 is read as 990 cents, which gives 9.90.
        val refund = toRetailer("TERM00010A${till}0000000000990" + "00000000") as RetailerPaymentRequest
        assertEquals(PaymentType.REFUND, refund.paymentData?.paymentType)
        assertEquals(0, BigDecimal("9.90").compareTo(refund.paymentTransaction.amountsReq.requestedAmount!!))
    }

    @Test
    fun preAuthClosureBecomesCompletion() {
        val closure = "TERM00010i${till}0000000003000" + "TEXT".padStart(128) + "000000042" + "00000000"
        // The length check keeps the fixed layout honest: 10 for the prefix and code, 8 till, 13
        // amount, 128 text, 9 reference and 8 trailing gives 176.
        assertEquals(176, closure.length)
        val completion = toRetailer(closure) as RetailerPaymentRequest
        assertEquals(PaymentType.COMPLETION, completion.paymentData?.paymentType)
        // 0000000003000 is 3000 cents, so the completion asks for 30.
        assertEquals(0, BigDecimal("30").compareTo(completion.paymentTransaction.amountsReq.requestedAmount!!))
    }

    @Test
    fun printerControlBecomesLoginWithPrinterCapability() {
        // As a request, code E with flag 1 gives a login that announces PrinterReceipt; flag 0
        // leaves saleTerminalData null. In responses, E is the payment answer instead.
        val on = toRetailer("TERM00010E1") as RetailerLoginRequest
        assertEquals("PrinterReceipt", on.saleTerminalData?.saleCapabilities)
        assertEquals(null, (toRetailer("TERM00010E0") as RetailerLoginRequest).saleTerminalData)
    }

    @Test
    fun lastResultBecomesTransactionStatusOfConfiguredIds() {
        // Both ids come from the configuration; the frame carries only the till and zeros.
        val status = toRetailer("TERM00010G${till}0000") as RetailerTransactionStatusRequest
        assertEquals("SALE1", status.messageReference.saleId)
        assertEquals("POI1", status.messageReference.poiId)
    }

    @Test
    fun cardCheckBecomesAcquisitionWithoutLoyalty() {
        val acquisition = toRetailer("TERM00010H${till}00002" + "0".repeat(16)) as RetailerAcquisitionRequest
        assertEquals(LoyaltyHandlingType.FORBIDDEN, acquisition.cardAcquisitionTransaction.loyaltyHandlingType)
    }

    @Test
    fun totalsAndTillClosureBecomeReconciliations() {
        // Code T (totals) becomes a sale reconciliation, and code C (till closure) becomes an
        // acquirer synchronisation.
        val totals = toRetailer("TERM00010T${till}00000000") as RetailerReconciliationRequest
        assertEquals(RTRReconciliationType.SALERECONCILIATION, totals.reconciliationType)
        val closure = toRetailer("TERM00010C${till}00000000") as RetailerReconciliationRequest
        assertEquals(RTRReconciliationType.ACQUIRERSYNCHRONISATION, closure.reconciliationType)
    }

    @Test
    fun paymentSuccessIsWrittenAsEFollowedByReceiptChunks() {
        // One short line and one 250-character line force the receipt into more than one chunk.
        // With the E result, three messages are written.
        val receipt = RetailerPaymentReceipt(OutputContent(listOf("Merci", "x".repeat(250)), null), "CashierReceipt")
        val response = SuccessRetailerPaymentResponse(
            saleData, poiData, paymentReceipt = listOf(receipt), paymentResult = paymentResult(RTRPaymentType.NORMAL)
        )
        val written = toContents(response)
        // E00 marks the positive answer. The regex leaves seven digits open and pins the PAN,
        // approval code, acquirer id padded to 11 characters, and POI id.
        assertTrue(written[0], Regex("TERM00010E00" + "0004970XXXXXXXX0001CLI  AB12\\d{7}2ACQ1       000000123456").matches(written[0]))
        assertEquals(3, written.size)
        // The assertions fix only how the first receipt chunk starts and how the last one ends:
        // six } characters and ESC (0x1b).
        assertTrue(written[1].startsWith("TERM00010S^^Merci}^"))
        assertTrue(written[2].endsWith("}}}}}}\u001b"))
    }

    @Test
    fun paymentErrorIsWrittenAsNegativeE() {
        val response = ErrorRetailerPaymentResponse(
            saleData, poiData, paymentResult = RTRPaymentResult(paymentType = RTRPaymentType.NORMAL), additionalResponse = "Refused"
        )
        // The negative answer uses E01 and no receipt chunk. The reason is padded to 24
        // characters, followed by eleven zeros, 2, a 0 padded to 11, and the POI id.
        val expected = "TERM00010E01" + "Refused".padEnd(24) + "0".repeat(11) + "2" + "0".padEnd(11) + "000000123456"
        assertEquals(listOf(expected), toContents(response))
    }

    @Test
    fun preAuthResponseKeepsItsActionCodeWhenReadBack() {
        val response = SuccessRetailerPaymentResponse(
            saleData, poiData, paymentResult = paymentResult(RTRPaymentType.FIRSTRESERVATION, "30.00")
        )
        val written = toContents(response)
        // A first reservation is written with code e, and 30.00 becomes the eight-digit cent
        // amount 00003000.
        assertTrue(written[0], written[0].startsWith("TERM00010e00" + "0004970XXXXXXXX0001CLI  AB12" + "00003000" + "0        " + "000"))
        // Reading the written content back gives a positive pre-auth response that still holds
        // action code 000 and acquirer ACQ1.
        val read = toDomain(frame(written[0])) as Ecr17PositivePreAuthResponse
        assertEquals("000", read.extensionOfPaymentResult?.actionCode)
        assertEquals("ACQ1", read.acquirerId)
    }

    @Test
    fun completionIsWrittenAsPreAuthClosure() {
        val response = SuccessRetailerPaymentResponse(saleData, poiData, paymentResult = paymentResult(RTRPaymentType.COMPLETION))
        val written = toContents(response)
        // A completion is written with code c and ends with 000 after the POI id. The last message
        // is still an S message, even though the response holds no receipt.
        assertTrue(written[0], Regex("TERM00010c00" + "0004970XXXXXXXX0001CLI  AB12\\d{7}2ACQ1       000000123456000").matches(written[0]))
        assertTrue(written.last().startsWith("TERM00010S"))
    }

    @Test
    fun acquisitionResponseIsWrittenAsCardCheck() {
        val response = SuccessRetailerAcquisitionResponse(
            RTRSaleData(RTRSaleTransactionID("ABC123", now)), poiData, paymentInstrumentData = card, marketpayPaymentExtensions = null
        )
        val written = toContents(response).single()
        // Only one H message is written. The sale id ABC123 is zero-padded to 12 characters at the
        // end.
        assertTrue(written, Regex("TERM00010H00" + "0004970XXXXXXXX0001ICC   000\\d{7}2" + "0000000    " + "000000ABC123").matches(written))
    }

    @Test
    fun reconciliationResponsesAreWrittenAsTotalsAndTillClosure() {
        val totals = listOf(
            RTRTransactionTotals(
                RTRPaymentInstrumentType.CARD,
                paymentTotals = listOf(
                    RTRPaymentTotals(RTRTransactionType.DEBIT, 2, BigDecimal("12.50")),
                    RTRPaymentTotals(RTRTransactionType.DEBIT, 1, BigDecimal("7.50"))
                )
            )
        )
        val positive = SuccessRetailerReconciliationResponse(RTRReconciliationType.SALERECONCILIATION, totals)
        // The two debit totals add up to 12.50 + 7.50 = 20.00. That is written as 2000 cents,
        // left-padded with zeros to 16 digits after T00.
        assertEquals(listOf("TERM00010T00" + "2000".padStart(16, '0') + "000000"), toContents(positive))
        val negative = ErrorRetailerReconciliationResponse(RTRReconciliationType.ACQUIRERSYNCHRONISATION, additionalExceptionInfo = "Host down")
        // The negative answer uses C01. The exception text is padded to 19 characters, followed by
        // 000 and ten zeros.
        assertEquals(listOf("TERM00010C01" + "Host down".padEnd(19) + "000" + "0".repeat(10)), toContents(negative))
    }

    @Test
    fun responsesAnswerTheTerminalOfTheLastRequest() {
        val storage = protocol.runtimeStorage as Ecr17ProtocolRuntimeStorage
        // Intercepting a request from TERM0002 makes the next response start with that terminal
        // instead of the configured TERM0001.
        storage.intercept(Ecr17CloseConnectionRequest("TERM0002"))
        try {
            val negative = ErrorRetailerReconciliationResponse(RTRReconciliationType.ACQUIRERSYNCHRONISATION)
            assertTrue(toContents(negative).single().startsWith("TERM00020C01"))
        } finally {
            // The finally block clears the storage even when the assertion fails.
            storage.clear()
        }
    }

    @Test
    fun receiverStatusIsAckOrNakAndBypassIsSentAsIs() {
        val sent = mutableListOf<DomainMessage>()
        val sender = object : ClientMessageSendingProcessor {
            override suspend fun sendMessage(message: DomainMessage) {
                sent += message
            }
        }
        val ci = Ecr17ProtocolFactory.createCommunicationInterface(cfg, sender)
        // The receiver status is a single byte: ACK 0x06 to confirm and NAK 0x15 to reject.
        assertArrayEquals(byteArrayOf(0x06), ci.createConfirmationMessage().data)
        assertArrayEquals(byteArrayOf(0x15), ci.createRejectionMessage().data)
        runBlocking { ci.sendBypassMessage(byteArrayOf(1, 2, 3)) }
        assertEquals(listOf(Ecr17BypassMessage(byteArrayOf(1, 2, 3))), sent)
    }

    @Test
    fun badLrcOrUnknownCodeStaysRawBypass() {
        val good = frame("TERM00010E1")
        // The copy keeps good unchanged. Adding 1 to the last byte breaks only the LRC, so the
        // frame becomes a bypass.
        val badLrc = good.copyOf().also { it[it.lastIndex] = (it.last() + 1).toByte() }
        assertEquals(Ecr17BypassMessage(badLrc), toDomain(badLrc))
        val unknown = frame("TERM00010Z1")
        val domain = toDomain(unknown)
        assertEquals(Ecr17BypassMessage(unknown), domain)
        // A frame with a valid LRC but the unknown code Z is also a bypass, and no conversion
        // accepts it.
        assertTrue(protocol.interProtocolConversions.none { it.shouldBeConverted(domain) })
    }
}
