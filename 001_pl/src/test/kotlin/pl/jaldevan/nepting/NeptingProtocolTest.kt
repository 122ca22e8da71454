/*
 * Exercises the Nepting protocol end to end under Robolectric, because its messages travel in
 * Android Bundle extras. An outgoing Retailer request goes through the one inter-protocol
 * conversion that accepts it, then the contract's domain-to-raw converter and raw writer, giving
 * an AndroidTransportExtrasBundle. Answer bundles go the opposite way, through the raw reader, the
 * raw-to-domain converter and the matching conversion back to a Retailer response. All helpers
 * share a single protocol built from a default NeptingConfiguration. The last tests cover the
 * error reply for an unreadable request and the communication interface that sends login and
 * payment messages.
 */
package pl.jaldevan.nepting

import android.os.Bundle
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.jaldevan.nepting.configuration.NeptingConfiguration
import pl.jaldevan.nepting.factory.NeptingMessageArguments
import pl.jaldevan.nepting.factory.payment.NeptingAmountData
import pl.jaldevan.nepting.factory.payment.NeptingCheckData
import pl.jaldevan.nepting.message.response.NeptingGlobalStatus
import pl.jaldevan.nepting.message.response.NeptingLoginResponse
import pl.jaldevan.nepting.message.response.NeptingPaymentResponse
import pl.jaldevan.nepting.message.shared.NeptingMessageType
import pl.jaldevan.nepting.message.shared.NeptingRawMessageType
import pl.jaldevan.nexo.retailerapi.RTRErrorConditionType
import pl.jaldevan.nexo.retailerapi.RTRPaymentInstrumentType
import pl.jaldevan.protocol.analyze.DomainMessageValidator
import pl.jaldevan.protocol.base64.Base64
import pl.jaldevan.protocol.converter.utls.RetailerAmountsReq
import pl.jaldevan.protocol.converter.utls.RetailerPaymentTransaction
import pl.jaldevan.protocol.shared.ClientMessageSendingProcessor
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.converter.utils.RetailerMarketpayPaymentExtensions
import pl.jaldevan.retailer.converter.utils.RetailerOriginalPoiTransactionCancellation
import pl.jaldevan.retailer.converter.utils.RetailerPaymentData
import pl.jaldevan.retailer.converter.utils.RetailerPaymentInstrumentData
import pl.jaldevan.retailer.converter.utils.RetailerSaleData
import pl.jaldevan.retailer.converter.utils.RetailerTransactionId
import pl.jaldevan.retailer.converter.utils.check.RetailerCheckData
import pl.jaldevan.retailer.converter.utils.check.RetailerCheckTrackData
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest
import pl.jaldevan.retailer.message.request.RetailerReversalRequest
import pl.jaldevan.retailer.message.response.ErrorRetailerPaymentResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerPaymentResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerReversalResponse
import pl.jaldevan.transport.intent.model.AndroidTransportExtrasBundle

@RunWith(RobolectricTestRunner::class)
class NeptingProtocolTest {

    /**
     * Built once per test instance from the default configuration, and every helper below uses its
     * contract and conversions, so the tests see the wiring the factory produces.
     */
    private val protocol = NeptingProtocolFactory.createProtocol(NeptingConfiguration())
    private val contract = protocol.contract
    /**
     * Cheque track with spaces between its groups; the request test expects the extras to carry it
     * with the spaces removed.
     */
    private val track = "D1234567 D123456789012 F123456789012 B"
    /**
     * The transaction id S-9 and reference REF-1 reappear as MERCHANT_TRS_ID and MESSAGE_ID in the
     * request extras, and the answer bundle below echoes them.
     */
    private val saleData = RetailerSaleData(RetailerTransactionId("S-9", "2024-05-01T10:00:00"), saleReferenceID = "REF-1")
    private val check = RetailerCheckData(RetailerCheckTrackData(track), checkCardNumber = "RLMC1")

    /**
     * Builds a 12.5 EUR payment whose only instrument is a Check with the given track, so a valid
     * and a malformed track pass through the same request shape.
     */
    private fun chequePayment(track: String) = RetailerPaymentRequest(
        saleData = saleData,
        paymentTransaction = RetailerPaymentTransaction(RetailerAmountsReq("EUR", BigDecimal("12.5"))),
        paymentData = RetailerPaymentData(
            paymentInstrumentData = listOf(
                RetailerPaymentInstrumentData("Check", checkData = RetailerCheckData(RetailerCheckTrackData(track), "RLMC1"))
            )
        )
    )

    /** Nepting domain message -> the extras bundle handed to the transport. */
    private fun write(message: DomainMessage): AndroidTransportExtrasBundle =
        contract.rawWriter.write(contract.rawToDomainConverter.convertDomain(message as NeptingMessage)).data

    /**
     * single() throws unless exactly one conversion accepts the message, so each call also checks
     * that no two conversions claim the same request.
     */
    private fun toNepting(request: DomainMessage): AndroidTransportExtrasBundle =
        write(protocol.interProtocolConversions.single { it.shouldBeConverted(request) }.convert(request))

    /**
     * Wraps the answer bundle in a raw message with an empty action and a zero request code, since
     * only extras are supplied here, then parses it and converts it to a Nepting domain message.
     */
    private fun read(answer: Bundle): NeptingMessage =
        contract.rawToDomainConverter.convertRaw(
            contract.rawReader.parse(NeptingRawMessageType.Raw(AndroidTransportExtrasBundle("", 0, "", answer)))
        )

    /** Answer extras from the Nepting app -> Retailer response. */
    private fun fromNepting(answer: Bundle): DomainMessage {
        val domain = read(answer)
        // Same single-match rule as toNepting, now choosing the conversion that accepts the
        // Nepting answer.
        return protocol.interProtocolConversions.single { it.shouldBeConverted(domain) }.convert(domain)
    }

    /**
     * Builds a Nepting answer with the given global status, message type and extended result code.
     * Its ids match saleData, so the converted response can be checked against the request's
     * transaction id.
     */
    private fun answer(status: String, type: String = "Debit", result: String = "2") = Bundle().apply {
        putString("MESSAGE_NAME", "PosResponse")
        putString("MESSAGE_TYPE", type)
        putString("GLOBAL_STATUS", status)
        putString("EXTENDED_RESULT_TEXT", result)
        putString("MESSAGE_ID", "REF-1")
        putString("MERCHANT_TRS_ID", "S-9")
        putString("LOCAL_TIMESTAMP", "2024-05-01T10:00:05")
        // The amount is in minor units: with two fraction digits, 1250 reads back as the
        // authorized amount 12.50.
        putString("POS_FINAL_AMOUNT", "1250")
        putString("CHQ_BANK", "BANK A")
    }

    @Test
    fun chequePaymentBecomesNeptingRequestExtras() {
        val sent = toNepting(chequePayment(track))
        val extras = sent.bundle

        // The action and the request code come from the contract's writer, not from the request.
        assertEquals("com.nepting.android.REQUEST", sent.action)
        assertEquals(8888, sent.requestCode)
        assertEquals("PosRequest", extras.getString("MESSAGE_NAME"))
        assertEquals("Debit", extras.getString("MESSAGE_TYPE"))
        assertEquals("Cheque", extras.getString("MEAN_OF_PAYMENT"))
        // 12.5 EUR with two fraction digits becomes 12.5 × 100 = 1250 minor units.
        assertEquals("1250", extras.getString("AMOUNT"))
        assertEquals("978", extras.getString("CURRENCY_CODE"))
        assertEquals("2", extras.getString("CURRENCY_FRACTION"))
        assertEquals("EUR", extras.getString("CURRENCY_ALPHA"))
        assertEquals("D1234567D123456789012F123456789012B", extras.getString("CHQ_TRACK"))
        assertEquals("RLMC1", extras.getString("CHQ_RLMC"))
        assertEquals("S-9", extras.getString("MERCHANT_TRS_ID"))
        assertEquals("REF-1", extras.getString("MESSAGE_ID"))
    }

    @Test
    fun successAnswerBecomesRetailerSuccessWithChequeData() {
        // Global status 1 maps to success, and the cast itself fails the test if another response
        // type comes back.
        val response = fromNepting(answer("1")) as SuccessRetailerPaymentResponse

        assertEquals("S-9", response.saleData.saleTransactionID.transactionID)
        assertEquals("12.50", response.paymentResult?.amountsResp?.authorizedAmount)
        assertEquals(RTRPaymentInstrumentType.CHECK, response.paymentResult?.paymentInstrumentData?.paymentInstrumentType)
        // Extended result 2 turns into this text, and the leading space is part of the expected
        // value.
        assertEquals(" Accepted operation from server", response.additionalResponse)
        // The cheque answer fields travel Base64-encoded in issuerOption, so the bank name is
        // checked after decoding.
        val chequeData = Base64.decode(response.marketpayPaymentExtensions?.issuerOption!!).decodeToString()
        assertTrue(chequeData, chequeData.contains("BANK A"))
    }

    @Test
    fun refusedAnswerBecomesRetailerError() {
        // Global status 2 with extended result 23 becomes a refusal with its own text.
        val response = fromNepting(answer("2", result = "23")) as ErrorRetailerPaymentResponse

        assertEquals(RTRErrorConditionType.REFUSAL, response.additionalExceptionInfo)
        assertEquals(" Authorization refused", response.additionalResponse)
    }

    @Test
    fun chequeReversalRoundTrip() {
        val reversal = RetailerReversalRequest(
            originalPoiTransaction = RetailerOriginalPoiTransactionCancellation(saleID = "S-9"),
            reversalReason = "CustCancel",
            saleData = saleData,
            reversedAmount = BigDecimal("12.5"),
            currency = "EUR",
            marketpayPaymentExtensions = RetailerMarketpayPaymentExtensions(paymentInstrumentType = "Check", checkData = check)
        )

        // The reversal carries the cheque in marketpayPaymentExtensions, and its reversed amount
        // 12.5 is written as 1250, the same as for a payment.
        val extras = toNepting(reversal).bundle
        assertEquals("Reversal", extras.getString("MESSAGE_TYPE"))
        assertEquals("1250", extras.getString("AMOUNT"))

        // The answer type Reversal makes the reverse conversion produce a reversal response
        // instead of a payment response.
        val response = fromNepting(answer("1", type = "Reversal")) as SuccessRetailerReversalResponse
        assertEquals("S-9", response.saleData?.saleTransactionID?.transactionID)
        assertEquals(
            RTRPaymentInstrumentType.CHECK,
            response.marketpayPaymentExtensions?.paymentInstrumentData?.paymentInstrumentType
        )
    }

    @Test
    fun malformedChequeTrackIsRejectedAndAnUnreadableRequestIsAnsweredWithAnError() {
        // Same group letters as the valid track but with shorter digit runs, which the conversion
        // refuses.
        val request = chequePayment("D1234567D12F1B")
        val conversion = protocol.interProtocolConversions.single { it.shouldBeConverted(request) }

        // The conversion is looked up first, so the exception is shown to come from convert and
        // not from choosing a conversion.
        assertThrows(IllegalArgumentException::class.java) { conversion.convert(request) }

        // a reversal missing its required extras cannot be converted, yet gets an error reply of its type
        val unreadable = Bundle().apply {
            putString("MESSAGE_NAME", "PosRequest")
            putString("MESSAGE_TYPE", "Reversal")
        }
        // exceptionToMessage turns the failure and the raw request into a raw reply; the request
        // bundle holds only the message name and type.
        val reply = protocol.exceptionToMessage.convertToMessage(
            IllegalArgumentException(), NeptingRawMessageType.Raw(AndroidTransportExtrasBundle("", 0, "", unreadable))
        ) as NeptingRawMessageType.Raw
        // Parsing the reply back shows a payment response of the same Reversal type with ERROR
        // status.
        val answer = read(reply.data.bundle) as NeptingPaymentResponse
        assertEquals(NeptingMessageType.REVERSAL, answer.messageType)
        assertEquals(NeptingGlobalStatus.ERROR, answer.globalStatus)
    }

    @Test
    fun communicationInterfaceSendsLoginAndPayment() {
        val sent = mutableListOf<DomainMessage>()
        // Fake sender that records each message in call order, so sent[0] is the login and sent[1]
        // the payment.
        val sender = object : ClientMessageSendingProcessor {
            override suspend fun sendMessage(message: DomainMessage) {
                sent += message
            }
        }
        // The merchantCode from this configuration is expected in the login extras.
        val ci = NeptingProtocolFactory.createCommunicationInterface(NeptingConfiguration(merchantCode = "M-1"), sender)

        // The send methods suspend, so they run inside runBlocking.
        runBlocking {
            ci.sendActivationRequest(NeptingMessageArguments.NeptingLoginRequestArguments(messageId = "L-1"))
            ci.sendPaymentRequest(
                NeptingMessageArguments.PaymentMessageArguments(
                    NeptingMessageType.DEBIT, "P-1", "TOKEN-1", NeptingAmountData(BigDecimal("12.5"), "EUR", "978", 2),
                    "S-9", "PRIVATE", "CAPS", NeptingCheckData("D1234567D123456789012F123456789012B", "RLMC1")
                )
            )
        }

        // Recorded domain messages are written with the same helper as the conversion tests so
        // their extras can be inspected.
        val login = write(sent[0]).bundle
        assertEquals("Login", login.getString("MESSAGE_TYPE"))
        assertEquals("M-1", login.getString("MERCHANT_CODE"))
        val payment = write(sent[1]).bundle
        assertEquals("1250", payment.getString("AMOUNT"))
        assertEquals("TOKEN-1", payment.getString("TOKEN"))
        assertEquals("PRIVATE", payment.getString("MERCHANT_PRIVATE_DATA"))

        // The login answer gets currency extras added to the shared answer fields before it is
        // read and handed to the login validator.
        val loginAnswer = read(answer("1", type = "Login").apply {
            putString("CURRENCY_CODE", "978")
            putString("CURRENCY_FRACTION", "2")
            putString("CURRENCY_ALPHA", "EUR")
        }) as NeptingLoginResponse
        // validators is keyed by message class, and the cast restores the validator's type
        // parameter for this key.
        @Suppress("UNCHECKED_CAST")
        val validator = protocol.validators[NeptingLoginResponse::class] as DomainMessageValidator<NeptingLoginResponse>
        assertTrue(validator.validate(loginAnswer))
    }
}
