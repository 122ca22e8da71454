/*
 * Checks LTI XML in both directions. Incoming XML in a vcs namespace is parsed, converted to a
 * domain message and passed to the first inter-protocol conversion that accepts it. Retailer
 * messages go through a Splitter built from all of the protocol's message transformations. Outputs
 * that are not already LtiMessage are then converted, and each is written back as XML text that
 * the assertions search for substrings. The communication interface tests capture what each send
 * method emits, and the last tests cover inputs that are refused or passed through as bypass.
 */
package pl.jaldevan.lti

import java.math.BigDecimal
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.LocalDateTime
import pl.jaldevan.lti.configuration.LtiConfiguration
import pl.jaldevan.lti.exception.UnknownMessageTypeException
import pl.jaldevan.lti.exception.UnsupportedTransactionTypeException
import pl.jaldevan.lti.factory.LtiMessageArguments
import pl.jaldevan.lti.message.models.request.PingRequest
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRAmountsResp
import pl.jaldevan.nexo.retailerapi.RTRDocumentQualifier
import pl.jaldevan.nexo.retailerapi.RTRMessageCategory
import pl.jaldevan.nexo.retailerapi.RTROutputContent
import pl.jaldevan.nexo.retailerapi.RTROutputFormat
import pl.jaldevan.nexo.retailerapi.RTROutputText
import pl.jaldevan.nexo.retailerapi.RTRPOIData
import pl.jaldevan.nexo.retailerapi.RTRPaymentAcquirerData
import pl.jaldevan.nexo.retailerapi.RTRPaymentReceipt
import pl.jaldevan.nexo.retailerapi.RTRPaymentResult
import pl.jaldevan.nexo.retailerapi.RTRReconciliationType
import pl.jaldevan.nexo.retailerapi.RTRSaleData
import pl.jaldevan.nexo.retailerapi.RTRSaleTransactionID
import pl.jaldevan.nexo.retailerapi.intermediate.RTRDevice
import pl.jaldevan.nexo.retailerapi.intermediate.RTRDisplayOutput
import pl.jaldevan.nexo.retailerapi.intermediate.RTRInfoQualify
import pl.jaldevan.protocol.converter.utls.RetailerPaymentReceipt
import pl.jaldevan.protocol.shared.ClientMessageSendingProcessor
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.converter.utils.RetailerAdminExtension
import pl.jaldevan.retailer.message.payment.PaymentType
import pl.jaldevan.retailer.message.request.RetailerAbortRequest
import pl.jaldevan.retailer.message.request.RetailerAdminRequest
import pl.jaldevan.retailer.message.request.RetailerDiagnosisRequest
import pl.jaldevan.retailer.message.request.RetailerDisplayRequest
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest
import pl.jaldevan.retailer.message.request.RetailerReconciliationRequest
import pl.jaldevan.retailer.message.request.RetailerReversalRequest
import pl.jaldevan.retailer.message.request.display.OutputContent
import pl.jaldevan.retailer.message.response.ErrorRetailerReconciliationResponse
import pl.jaldevan.retailer.message.response.ErrorRetailerReversalResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerDiagnosisResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerPaymentResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerReconciliationResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerReversalResponse
import pl.jaldevan.retailer.message.response.admin.RetailerAdminResponseExtensionData
import pl.jaldevan.retailer.message.response.admin.SuccessRetailerAdminResponse
import pl.jaldevan.util.coroutine.Splitter
import pl.jaldevan.util.coroutine.Transformer.Companion.bind

class LtiProtocolTest {
    /**
     * M1 comes back in the pinpad information response; T1 is not asserted anywhere below.
     */
    private val protocol = LTIProtocolFactory.createProtocol(LtiConfiguration(merchantId = "M1", terminalId = "T1"))
    private val contract = protocol.contract

    /**
     * The root element is prefixed vcs-<ns> and the namespace URI is built from the same ns. The
     * abort notification uses device, the rest use pos, and the default body gives posId P1.
     */
    private fun xml(root: String, body: String = "<posId>P1</posId>", ns: String = "pos") =
        """<?xml version="1.0" encoding="UTF-8"?><vcs-$ns:$root xmlns:vcs-$ns="http://www.vibbek.com/$ns">$body</vcs-$ns:$root>"""

    /**
     * Here the raw type wraps a String rather than bytes.
     */
    private fun readLti(xml: String) = contract.rawToDomainConverter.convertRaw(contract.rawReader.parse(LtiRawMessageType.Raw(xml)))

    /** LTI XML in, the Retailer message of the first inter-protocol conversion that takes it out. */
    private fun toRetailer(xml: String): DomainMessage =
        readLti(xml).let { lti -> protocol.interProtocolConversions.first { it.shouldBeConverted(lti) }.convert(lti) }

    /** A Retailer message through the protocol's splitters, then its conversions, out as LTI XML. */
    @Suppress("UNCHECKED_CAST")
    private fun toLti(message: DomainMessage): List<String> {
        // The cast checks only the SplitterContract type at runtime, not its type argument.
        val splitter = Splitter(protocol.messageTransformations.map { it as Splitter.SplitterContract<DomainMessage> })
        // bind runs the one-item flow through the splitter, and toList collects every message it
        // produces in order, so one response can give several XML documents.
        return runBlocking { flowOf(message).bind(splitter).toList() }
            .map { it as? LtiMessage ?: protocol.interProtocolConversions.first { c -> c.shouldBeConverted(it) }.convert(it) as LtiMessage }
            .map { contract.rawWriter.write(contract.rawToDomainConverter.convertDomain(it)).data }
    }

    /**
     * Substring checks only, so attribute and element order inside the XML is not tested.
     */
    private fun assertHas(xml: String, vararg parts: String) = parts.forEach { assertTrue("$it in $xml", xml.contains(it)) }

    private val saleData = RTRSaleData(RTRSaleTransactionID("S1", "2024-05-01T10:00:00"))
    private val poiData = RTRPOIData(RTRSaleTransactionID("42", "2024-05-01T10:00:05"))

    @Test
    fun siConfigAndActivationRequestsBecomeAdminRequests() {
        val update = toRetailer(xml("siConfigRequest")) as RetailerAdminRequest
        val activation = toRetailer(xml("activationRequest")) as RetailerAdminRequest
        assertEquals("Update", (update.adminExtension as RetailerAdminExtension.ManagementAdminExtensions).action)
        assertEquals("Activation", (activation.adminExtension as RetailerAdminExtension.ManagementAdminExtensions).action)
    }

    @Test
    fun financialTrxRequestBecomesPaymentRequest() {
        // Amounts are in minor units with numeric currency 978: 1250 becomes 12.50 EUR and 300
        // becomes a cashback of 3.00. transactionType 4 gives a refund, and R7 becomes the sale
        // transaction id.
        val body = "<posId>P1</posId><trxData><amount>1250</amount><amountOther>300</amountOther><currency>978</currency>" +
            "<transactionType>4</transactionType><transactionRefNumber>R7</transactionRefNumber></trxData>"
        val payment = toRetailer(xml("financialTrxRequest", body)) as RetailerPaymentRequest
        assertEquals("R7", payment.saleData.saleTransactionID.transactionId)
        assertEquals("EUR", payment.paymentTransaction.amountsReq.currency)
        assertEquals(BigDecimal("12.50"), payment.paymentTransaction.amountsReq.requestedAmount)
        assertEquals(BigDecimal("3.00"), payment.paymentTransaction.amountsReq.cashBackAmount)
        assertEquals(PaymentType.REFUND, payment.paymentData?.paymentType)
    }

    @Test(expected = UnsupportedTransactionTypeException::class)
    fun unknownTransactionTypeIsRefused() {
        // transactionType 99 makes the read or the conversion throw
        // UnsupportedTransactionTypeException.
        toRetailer(xml("financialTrxRequest", "<posId>P1</posId><trxData><amount>1</amount><currency>978</currency><transactionType>99</transactionType></trxData>"))
    }

    @Test
    fun reversalRequestBecomesReversalOfTheOriginalTransaction() {
        // origTrxSeqCnt 42 becomes the original POI transaction id. The reason CustCancel is not
        // in the input.
        val reversal = toRetailer(xml("reversalRequest", "<posId>P1</posId><origTrxSeqCnt>42</origTrxSeqCnt>")) as RetailerReversalRequest
        assertEquals("42", reversal.originalPoiTransaction.originalPoiTransactionId?.transactionId)
        assertEquals("CustCancel", reversal.reversalReason)
    }

    @Test
    fun abortCardEntryBecomesAbortOfTheCardAcquisition() {
        // The body carries no posId. The abort references a payment with saleId MasterApplication,
        // and its reason CardAcquisition is not in the input.
        val abort = toRetailer(xml("abortCardEntryNotification", "<silentAbort>true</silentAbort>", ns = "device")) as RetailerAbortRequest
        assertEquals(RTRMessageCategory.PAYMENT.value, abort.messageReference.messageCategory)
        assertEquals("MasterApplication", abort.messageReference.saleId)
        assertEquals("CardAcquisition", abort.abortReason)
    }

    @Test
    fun pinpadInformationRequestBecomesDiagnosisRequest() {
        assertEquals("P1", (toRetailer(xml("pinpadInformationRequest")) as RetailerDiagnosisRequest).poiID)
    }

    @Test
    fun finalBalanceAndMiSubmissionBecomeReconciliations() {
        // Final balance gives a sale reconciliation, and MI submission gives an acquirer
        // reconciliation.
        assertEquals(RTRReconciliationType.SALERECONCILIATION, (toRetailer(xml("beFinalBalanceRequest")) as RetailerReconciliationRequest).reconciliationType)
        assertEquals(RTRReconciliationType.ACQUIRERRECONCILIATION, (toRetailer(xml("miSubmissionRequest")) as RetailerReconciliationRequest).reconciliationType)
    }

    @Test
    fun pingRequestIsReadAndAnswered() {
        // An empty body is enough to read a ping.
        assertTrue(readLti(xml("pingRequest", "")) is PingRequest)
        // The interface is built from a default configuration. Nothing is sent through the
        // Capture; only the created ping response is checked.
        val ci = LTIProtocolFactory.createCommunicationInterface(LtiConfiguration(), Capture())
        assertHas(ci.createPingResponse().data, "pingResponse")
    }

    @Test
    fun adminResponsesBecomeSiConfigAndActivationResponses() {
        // The action string chooses the root: Update gives siConfigResponse, Activation gives
        // activationResponse, and each yields exactly one message.
        fun admin(action: String) = SuccessRetailerAdminResponse(responseExtensionData = RetailerAdminResponseExtensionData(action, true))
        assertHas(toLti(admin("Update")).single(), "siConfigResponse")
        assertHas(toLti(admin("Activation")).single(), "activationResponse")
    }

    @Test
    fun paymentResponseBecomesPrinterNotificationThenFinancialTrxResponse() {
        val receipt = listOf(RetailerPaymentReceipt(OutputContent(listOf("TOTAL 12.50"), null), "CustomerReceipt"))
        val response = SuccessRetailerPaymentResponse(saleData, poiData, receipt, RTRPaymentResult(
            amountsResp = RTRAmountsResp("12.5", "EUR"),
            paymentAcquirerData = RTRPaymentAcquirerData("M1", "ACQ-POI", approvalCode = "A77", acquirerId = "ACQ")))
        // The receipt makes the splitter give two messages: a printer notification carrying the
        // CustomerReceipt lines as cardholderReceipt, then the financial response. 12.5 becomes
        // 1250, A77 becomes the auth code, ACQ-POI becomes ep2TrmId, the POI id 42 becomes
        // ep2TrxSeqCnt, and the sale timestamp becomes transactionTime.
        val (printer, trx) = toLti(response)
        assertHas(printer, "printerNotification", "<cardholderReceipt>TOTAL 12.50</cardholderReceipt>")
        assertHas(trx, "financialTrxResponse", "<ep2AuthResponseCode>A77</ep2AuthResponseCode>", "<ep2AuthResult>0</ep2AuthResult>",
            "<ep2TrmId>ACQ-POI</ep2TrmId>", "<ep2TrxSeqCnt>42</ep2TrxSeqCnt>", "<amountAuth>1250</amountAuth>",
            "<amountAuthCurr>EUR</amountAuthCurr>", "<transactionTime>2024-05-01T10:00:00</transactionTime>", "<acquirerId>ACQ</acquirerId>")
    }

    @Test
    fun displayRequestBecomesDisplayNotification() {
        val display = RetailerDisplayRequest.DefaultDisplayRequest(listOf(RTRDisplayOutput(RTRDevice.CUSTOMERDISPLAY, RTRInfoQualify.DISPLAY,
            RTROutputContent(RTROutputFormat.TEXT, outputText = listOf(RTROutputText("INSERT CARD"))), null)))
        // Customer display output is written with displayType CARDHOLDER, and each output text
        // becomes a line.
        assertHas(toLti(display).single(), "displayNotification", "displayType=\"CARDHOLDER\"", "<line>INSERT CARD</line>")
    }

    @Test
    fun reversalResponseCarriesTheReversedAmount() {
        val response = SuccessRetailerReversalResponse(saleData, poiData, BigDecimal("12.5"),
            marketpayPaymentExtensions = MarketpayPaymentExtensions(currency = "0978", terminalId = "TID9"))
        // 12.5 becomes 1250. The extension currency 0978 is written as 978, and the extension
        // terminalId becomes ep2TrmId.
        assertHas(toLti(response).single(), "reversalResponse", "<ep2TrmId>TID9</ep2TrmId>", "<ep2TrxSeqCnt>42</ep2TrxSeqCnt>",
            "<amountRev>1250</amountRev>", "<amountRevCurr>978</amountRevCurr>")
    }

    @Test
    fun failedReversalBecomesErrorNotification() {
        val response = ErrorRetailerReversalResponse(additionalResponse = "Transaction not found in database")
        // The failed reversal yields a single errorNotification, and its error code is derived
        // from the response text.
        assertHas(toLti(response).single(), "errorNotification", "<errorCode>VCS.ERR.0031</errorCode>")
    }

    @Test
    fun diagnosisResponseBecomesPinpadInformationResponse() {
        val response = SuccessRetailerDiagnosisResponse(0, poiSerialNumber = "SN1", marketpayPaymentExtensions = MarketpayPaymentExtensions(terminalId = "TID9"))
        // The terminal id comes from the extension, the serial from the response, and merchantId
        // M1 from the configuration. The hardware type is a fixed value, not taken from the
        // response.
        assertHas(toLti(response).single(), "pinpadInformationResponse", "<terminalId>TID9</terminalId>", "<serialNumber>SN1</serialNumber>",
            "<merchantId>M1</merchantId>", "<hardwareType>a920 pro</hardwareType>")
    }

    @Test
    fun reconciliationResponsesBecomePrintDisplayAndResponse() {
        val receipt = RTRPaymentReceipt(RTROutputContent(RTROutputFormat.TEXT, outputText = listOf(RTROutputText("TOTALS"))), RTRDocumentQualifier.CASHIERRECEIPT)
        val success = toLti(SuccessRetailerReconciliationResponse(RTRReconciliationType.ACQUIRERRECONCILIATION,
            marketpayPaymentExtensions = MarketpayPaymentExtensions(paymentReceipt = listOf(receipt))))
        // A successful acquirer reconciliation with a receipt gives three messages: a printer
        // notification with the receipt text and both admin markers, a success display, then
        // miSubmissionResponse.
        assertEquals(3, success.size)
        assertHas(success[0], "printerNotification", "TOTALS", "admin=\"false\"", "<admin>true</admin>")
        assertHas(success[1], "displayNotification", "OPERATION SUCCESSFUL")
        assertHas(success[2], "miSubmissionResponse")
        val failed = toLti(ErrorRetailerReconciliationResponse(RTRReconciliationType.SALERECONCILIATION))
        // A failed sale reconciliation without a receipt gives no printer notification, only the
        // failure display and beFinalBalanceResponse.
        assertEquals(2, failed.size)
        assertHas(failed[0], "OPERATION FAILED")
        assertHas(failed[1], "beFinalBalanceResponse")
    }

    private class Capture : ClientMessageSendingProcessor {
        /**
         * Records every sent message in call order, so tests can index the output by the order of
         * their calls.
         */
        val sent = mutableListOf<DomainMessage>()
        override suspend fun sendMessage(message: DomainMessage) { sent += message }
    }

    @Test
    fun communicationInterfaceSendsEachRequestAsLtiXml() = runBlocking {
        val capture = Capture()
        val ci = protocol.provideCommunicationInterface(capture) as LtiCommunicationInterface
        ci.sendSiConfigRequest(LtiMessageArguments.SiConfigRequestMessageArguments("P1"))
        ci.sendActivationRequest(LtiMessageArguments.ActivationRequestMessageArguments("P1"))
        ci.sendFinancialTransactionRequest(LtiMessageArguments.FinancialTransactionRequestMessageArguments(
            "R7", posId = "P1", currency = "978", amount = BigDecimal("12.5"), cashBackAmount = BigDecimal.ZERO, transactionType = 0))
        ci.sendReversalMessageRequest(LtiMessageArguments.ReversalRequestMessageArguments("P1", 42))
        ci.sendAbortCardEntryNotificationRequest(LtiMessageArguments.AbortCardEntryNotificationMessageArguments(true))
        ci.sendPinPadInformationRequest(LtiMessageArguments.PinPadInformationRequestMessageArguments("P1"))
        ci.sendFinalBalanceRequest(LtiMessageArguments.FinalBalanceRequestMessageArguments("P1"))
        ci.sendMISubmissionRequest(LtiMessageArguments.MISubmissionRequestMessageArguments("P1"))
        ci.sendPingRequest()
        // The bypass is sent unchanged and written back exactly as given, so it must be the last
        // entry.
        ci.sendBypassLtiMessage("<raw/>")
        val xml = capture.sent.map { contract.rawWriter.write(contract.rawToDomainConverter.convertDomain(it as LtiMessage)).data }
        listOf("siConfigRequest", "activationRequest", "financialTrxRequest", "reversalRequest", "abortCardEntryNotification",
            "pinpadInformationRequest", "beFinalBalanceRequest", "miSubmissionRequest", "pingRequest").forEachIndexed { i, root -> assertHas(xml[i], root) }
        assertHas(xml[2], "<amount>1250</amount>", "<currency>978</currency>", "<transactionRefNumber>R7</transactionRefNumber>")
        assertEquals("<raw/>", xml.last())
    }

    @Test
    fun malformedXmlPassesThroughAsBypass() {
        // Text that is not well-formed XML is not rejected: it becomes a BypassLtiMessage that
        // keeps the raw text.
        val bypass = readLti("<vcs-pos:financialTrxRequest") as BypassLtiMessage
        assertEquals("<vcs-pos:financialTrxRequest", bypass.unknownRawMessage)
    }

    @Test(expected = UnknownMessageTypeException::class)
    fun unknownMessageIsRefused() {
        // Well-formed XML with an unknown root throws instead of being bypassed.
        readLti(xml("fooRequest"))
    }
}
