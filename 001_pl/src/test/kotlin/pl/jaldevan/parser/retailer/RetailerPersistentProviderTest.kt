/*
 * Checks RetailerPersistentProvider, which writes and reads Retailer SaleToPOI request and
 * response envelopes as XML and JSON and validates their text. Fixture envelopes of several
 * categories share one header helper and one saleData. Each test writes them and then reads or
 * validates the text back, so equality after the round trip shows no field is lost. Further tests
 * pin down enum wire text, how unknown enum text is handled in each format, body extraction,
 * rejection of bodyless or non-envelope text, and how the date converter shifts offsets into the
 * system zone.
 */
package pl.jaldevan.parser.retailer

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import pl.jaldevan.nexo.retailerapi.RTRAmountsReq
import pl.jaldevan.nexo.retailerapi.RTRAmountsResp
import pl.jaldevan.nexo.retailerapi.RTREntryMode
import pl.jaldevan.nexo.retailerapi.RTRIdentificationType
import pl.jaldevan.nexo.retailerapi.RTRLoginRequest
import pl.jaldevan.nexo.retailerapi.RTRLoyaltyHandling
import pl.jaldevan.nexo.retailerapi.RTRMessageCategory
import pl.jaldevan.nexo.retailerapi.RTRMessageClass
import pl.jaldevan.nexo.retailerapi.RTRMessageHeader
import pl.jaldevan.nexo.retailerapi.RTRMessageType
import pl.jaldevan.nexo.retailerapi.RTROutputContent
import pl.jaldevan.nexo.retailerapi.RTROutputFormat
import pl.jaldevan.nexo.retailerapi.RTROutputText
import pl.jaldevan.nexo.retailerapi.RTRPOIData
import pl.jaldevan.nexo.retailerapi.RTRPaymentData
import pl.jaldevan.nexo.retailerapi.RTRPaymentRequest
import pl.jaldevan.nexo.retailerapi.RTRPaymentResponse
import pl.jaldevan.nexo.retailerapi.RTRPaymentResult
import pl.jaldevan.nexo.retailerapi.RTRPaymentTransaction
import pl.jaldevan.nexo.retailerapi.RTRPaymentType
import pl.jaldevan.nexo.retailerapi.RTRResponse
import pl.jaldevan.nexo.retailerapi.RTRResultType
import pl.jaldevan.nexo.retailerapi.RTRSaleData
import pl.jaldevan.nexo.retailerapi.RTRSaleSoftware
import pl.jaldevan.nexo.retailerapi.RTRSaleToPOIRequest
import pl.jaldevan.nexo.retailerapi.RTRSaleToPOIResponse
import pl.jaldevan.nexo.retailerapi.RTRSaleTransactionID
import pl.jaldevan.nexo.retailerapi.RTRStoredValueAccountID
import pl.jaldevan.nexo.retailerapi.RTRStoredValueAccountType
import pl.jaldevan.nexo.retailerapi.RTRStoredValueData
import pl.jaldevan.nexo.retailerapi.RTRStoredValueRequest
import pl.jaldevan.nexo.retailerapi.RTRStoredValueTransactionType
import pl.jaldevan.nexo.retailerapi.RTRTransactionConditions
import pl.jaldevan.nexo.retailerapi.intermediate.RTRDevice
import pl.jaldevan.nexo.retailerapi.intermediate.RTRDisplayOutput
import pl.jaldevan.nexo.retailerapi.intermediate.RTRInfoQualify
import pl.jaldevan.nexo.retailerapi.notification.RTREventNotification
import pl.jaldevan.nexo.retailerapi.notification.RTREventToNotify

class RetailerPersistentProviderTest {

    /**
     * One provider serves all tests, and its jsonConverter is also handed to GsonValidator.
     */
    private val provider = RetailerPersistentProvider()

    /**
     * Every fixture gets the same SERVICE class and identifiers, so only the category and type
     * differ between envelopes.
     */
    private fun header(category: RTRMessageCategory, type: RTRMessageType) =
        RTRMessageHeader(RTRMessageClass.SERVICE, category, type, "SALE-1", "POI-1", "3.1", "4")

    private val saleData = RTRSaleData(RTRSaleTransactionID("T-42", "2024-05-02T10:15:30.0+00:00"), saleReferenceID = "REF-7")

    /**
     * Payment request with allowed brands, loyalty handling and a REFUND payment type; that enum
     * is later checked as written text.
     */
    private val paymentRequest = RTRSaleToPOIRequest(
        header(RTRMessageCategory.PAYMENT, RTRMessageType.REQUEST),
        paymentRequest = RTRPaymentRequest(
            saleData,
            RTRPaymentTransaction(
                RTRAmountsReq("EUR", BigDecimal("12.50")),
                transactionConditions = RTRTransactionConditions(allowedPaymentBrand = listOf("CB", "VISA"), loyaltyHandling = RTRLoyaltyHandling.ALLOWED)
            ),
            RTRPaymentData(paymentType = RTRPaymentType.REFUND)
        )
    )

    /**
     * Login request with a date-time without offset, which exercises the date conversion in both
     * formats.
     */
    private val loginRequest = RTRSaleToPOIRequest(
        header(RTRMessageCategory.LOGIN, RTRMessageType.REQUEST),
        loginRequest = RTRLoginRequest(LocalDateTime.of(2024, 5, 2, 10, 15, 30), listOf(RTRSaleSoftware("Acme", "Caisse", "1.0")), "fr")
    )

    /**
     * Stored-value activation whose enums, Activate and BarCode, are checked as wire text.
     */
    private val storedValueRequest = RTRSaleToPOIRequest(
        header(RTRMessageCategory.STOREDVALUE, RTRMessageType.REQUEST),
        storedValueRequest = RTRStoredValueRequest(
            saleData,
            listOf(
                RTRStoredValueData(
                    RTRStoredValueTransactionType.ACTIVATE, "20.00",
                    RTRStoredValueAccountID(RTRStoredValueAccountType.GIFTCARD, RTREntryMode.SCANNED, RTRIdentificationType.BARCODE, "6280001")
                )
            )
        )
    )

    /**
     * Event notification of type NOTIFICATION, still carried in a SaleToPOIRequest envelope, with
     * a nested display output.
     */
    private val eventNotification = RTRSaleToPOIRequest(
        header(RTRMessageCategory.EVENT, RTRMessageType.NOTIFICATION),
        notificationRequest = RTREventNotification(
            LocalDateTime.of(2024, 5, 2, 10, 15, 30), RTREventToNotify.BEGINMAINTENANCE,
            displayOutput = listOf(RTRDisplayOutput(RTRDevice.CUSTOMERDISPLAY, RTRInfoQualify.STATUS, RTROutputContent(RTROutputFormat.TEXT, outputText = listOf(RTROutputText("Maintenance")))))
        )
    )

    /**
     * Response fixture, read back through RTRSaleToPOIResponse instead of the request class.
     */
    private val paymentResponse = RTRSaleToPOIResponse(
        header(RTRMessageCategory.PAYMENT, RTRMessageType.RESPONSE),
        paymentResponse = RTRPaymentResponse(
            RTRResponse(RTRResultType.SUCCESS),
            saleData,
            RTRPOIData(RTRSaleTransactionID("P-9", "2024-05-02T10:15:31.0+00:00")),
            paymentResult = RTRPaymentResult(amountsResp = RTRAmountsResp("12.50", "EUR"), paymentType = RTRPaymentType.NORMAL)
        )
    )

    @Test
    fun envelopesGoOutAsXmlAndComeBackEqual() {
        listOf(paymentRequest, loginRequest, storedValueRequest, eventNotification).forEach { message ->
            val text = provider.write(message).toString()
            // validate gets the class and the written text and must accept each fixture.
            assertTrue(provider.validate(RTRSaleToPOIRequest::class.java, text))
            // Data-class equality compares every nested field, so any field lost in writing or
            // reading fails here.
            assertEquals(message, provider.read(RTRSaleToPOIRequest::class.java, text.reader()))
        }
        val text = provider.write(paymentResponse).toString()
        assertEquals(paymentResponse, provider.read(RTRSaleToPOIResponse::class.java, text.reader()))
    }

    @Test
    fun envelopesGoOutAsJsonAndComeBackEqual() {
        listOf(paymentRequest, loginRequest, storedValueRequest, eventNotification).forEach { message ->
            val text = provider.writeJson(message).toString()
            // quickValidateJson works on the text alone and is asserted before the full validate.
            assertTrue(provider.quickValidateJson(text))
            assertTrue(provider.validate(RTRSaleToPOIRequest::class.java, text))
            assertEquals(message, provider.readJson(RTRSaleToPOIRequest::class.java, text.reader()))
        }
        val text = provider.writeJson(paymentResponse).toString()
        assertEquals(paymentResponse, provider.readJson(RTRSaleToPOIResponse::class.java, text.reader()))
    }

    @Test
    fun enumsAreWrittenAsTheirWireTextInBothFormats() {
        val xml = provider.write(storedValueRequest).toString()
        val json = provider.writeJson(storedValueRequest).toString()

        // Enums go out as their wire text, for example ACTIVATE as Activate and BARCODE as
        // BarCode, both as XML attributes and as JSON string values.
        assertTrue(xml, xml.contains("StoredValueTransactionType=\"Activate\""))
        assertTrue(xml, xml.contains("IdentificationType=\"BarCode\""))
        assertTrue(json, json.contains("\"StoredValueTransactionType\":\"Activate\""))
        assertTrue(provider.write(paymentRequest).toString().contains("PaymentType=\"Refund\""))
    }

    @Test
    fun unknownEnumTextReadsAsNullFromXmlAndIsRefusedFromJson() {
        // Swapping the written Refund for Layaway after writing makes the reader meet payment type
        // text it is not expected to know.
        val xml = provider.write(paymentRequest).toString().replace("\"Refund\"", "\"Layaway\"")
        // The XML reader leaves the unknown enum as null and still returns the envelope.
        assertEquals(null, provider.read(RTRSaleToPOIRequest::class.java, xml.reader()).paymentRequest?.paymentData?.paymentType)
        val json = provider.writeJson(paymentRequest).toString().replace("\"Refund\"", "\"Layaway\"")
        // The JSON reader fails instead, and NoSuchElementException is the asserted type.
        val thrown = runCatching { provider.readJson(RTRSaleToPOIRequest::class.java, json.reader()) }.exceptionOrNull()
        assertTrue("got $thrown", thrown is NoSuchElementException)
    }

    @Test
    fun extractorReturnsTheBodyTheEnvelopeCarries() {
        // The extractor returns whichever body field is set, and null for an envelope that carries
        // only a header.
        val extractor = ExtractRetailerMessageBody()

        assertEquals(paymentRequest.paymentRequest, extractor.tryToExtractRequest(paymentRequest))
        assertEquals(paymentResponse.paymentResponse, extractor.tryToExtractResponse(paymentResponse))
        assertEquals(null, extractor.tryToExtractRequest(RTRSaleToPOIRequest(paymentRequest.messageHeader)))
    }

    @Test
    fun validateRejectsEnvelopesWithoutBodyAndTextOfNoFormat() {
        // A request with a header and no body still serializes, but validate must refuse it.
        val bodyless = provider.writeJson(RTRSaleToPOIRequest(paymentRequest.messageHeader)).toString()

        assertFalse(provider.validate(RTRSaleToPOIRequest::class.java, bodyless))
        // Text that is neither XML nor JSON makes validate return false; it does not throw.
        assertFalse(provider.validate(RTRSaleToPOIRequest::class.java, "not a message"))
        assertFalse(provider.quickValidateJson(""))
    }

    @Test
    fun gsonValidatorRejectsNullBodylessAndNonEnvelopeMessages() {
        // GsonValidator signals rejection by throwing IllegalArgumentException, which the local
        // assertThrows checks.
        val validator = GsonValidator(provider.jsonConverter)
        val headerOnly = provider.writeJson(paymentRequest.messageHeader).toString()

        // Three rejected cases: the JSON literal null, a response envelope holding only its
        // header, and a bare header that is not an envelope.
        listOf(
            "null" to RTRSaleToPOIRequest::class.java,
            "{\"MessageHeader\":$headerOnly}" to RTRSaleToPOIResponse::class.java,
            headerOnly to RTRMessageHeader::class.java,
        ).forEach { (json, type) ->
            assertThrows(json) { validator.validateRetailerMessage(json, type) }
        }
        // A full payment response must pass without throwing.
        validator.validateRetailerMessage(provider.writeJson(paymentResponse).toString(), RTRSaleToPOIResponse::class.java)
    }

    @Test
    fun readWrapsXmlErrorsInParsingException() {
        // An XML envelope without MessageHeader must make read end in IllegalArgumentException.
        assertThrows("missing MessageHeader") {
            provider.read(RTRSaleToPOIRequest::class.java, "<SaleToPOIRequest/>".reader())
        }
    }

    @Test
    fun dateConverterReadsOtherOffsetsIntoTheSystemZone() {
        val time = LocalDateTime.of(2024, 5, 2, 10, 15, 30)
        // Expected value: the same wall-clock time at a five-hour offset, moved to the same
        // instant in the system default zone.
        val inSystemZone = ZonedDateTime.of(time, ZoneOffset.ofHours(5)).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()

        // A time that is written and read again stays equal.
        assertEquals(time, LocalDateTimeConverter.read(LocalDateTimeConverter.write(time)))
        assertEquals(inSystemZone, LocalDateTimeConverter.read("2024-05-02T10:15:30.0+05:00"))
    }

    /**
     * Local helper that accepts only IllegalArgumentException and names the failing case and the
     * actual throwable in its message.
     */
    private fun assertThrows(what: String, block: () -> Unit) {
        val thrown = runCatching(block).exceptionOrNull()
        assertTrue("expected IllegalArgumentException for $what, got $thrown", thrown is IllegalArgumentException)
    }
}
