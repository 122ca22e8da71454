/*
 * Checks how the protocol reads terminal texts into domain messages. Each text is built with the
 * fixture's json or xml helper, which wraps one body in a header for the configured sale id, and
 * is then read through the fixture. readAs fails unless the result has the expected class. For
 * each category, the Result of the Response picks the success class or the error class, and the
 * remaining fields are mapped into it. Reading a text records its format in
 * RetailerProtocolRuntimeStorage, which the payment test checks after a JSON text and after an XML
 * text.
 */
package pl.jaldevan.retailer

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.jaldevan.nexo.retailerapi.RTRErrorConditionType
import pl.jaldevan.nexo.retailerapi.RTRReconciliationType
import pl.jaldevan.retailer.RetailerFixture.json
import pl.jaldevan.retailer.RetailerFixture.read
import pl.jaldevan.retailer.RetailerFixture.write
import pl.jaldevan.retailer.RetailerFixture.xml
import pl.jaldevan.retailer.message.request.RetailerDisplayRequest
import pl.jaldevan.retailer.message.response.ErrorRetailerAcquisitionResponse
import pl.jaldevan.retailer.message.response.ErrorRetailerDiagnosisResponse
import pl.jaldevan.retailer.message.response.ErrorRetailerLoginResponse
import pl.jaldevan.retailer.message.response.ErrorRetailerLogoutResponse
import pl.jaldevan.retailer.message.response.ErrorRetailerPaymentResponse
import pl.jaldevan.retailer.message.response.ErrorRetailerReconciliationResponse
import pl.jaldevan.retailer.message.response.ErrorRetailerReversalResponse
import pl.jaldevan.retailer.message.response.ErrorRetailerTransactionStatusResponse
import pl.jaldevan.retailer.message.response.FailedRetailerBalanceInquiryResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerAcquisitionResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerDiagnosisResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerLoginResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerLogoutResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerLoyaltyAccountBalanceInquiryResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerPaymentResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerReconciliationResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerReversalResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerTransactionStatusResponse
import pl.jaldevan.retailer.message.response.admin.ErrorRetailerAdminResponse
import pl.jaldevan.retailer.message.response.admin.SuccessRetailerAdminResponse
import pl.jaldevan.retailer.runtime.MessageFormat
import pl.jaldevan.retailer.runtime.RetailerProtocolRuntimeStorage

/**
 * Terminal texts, in JSON and in XML, read back into the domain messages the client receives.
 */
class RetailerResponsesTest {

    /**
     * Shared SaleData and POIData JSON fragment, holding sale transaction T1 and POI transaction
     * P1, each with a timestamp. It is pasted into several bodies after the Response.
     */
    private val saleJson = "\"SaleData\":{\"SaleTransactionID\":{\"TransactionID\":\"T1\",\"TimeStamp\":\"2024-05-01T10:15:30\"}}," +
        "\"POIData\":{\"POITransactionID\":{\"TransactionID\":\"P1\",\"TimeStamp\":\"2024-05-01T10:15:31\"}}"
    /**
     * The same data in XML, as elements with attributes, for the XML bodies.
     */
    private val saleXml = "<SaleData><SaleTransactionID TransactionID=\"T1\" TimeStamp=\"2024-05-01T10:15:30\"/></SaleData>" +
        "<POIData><POITransactionID TransactionID=\"P1\" TimeStamp=\"2024-05-01T10:15:31\"/></POIData>"

    /**
     * The reified type keeps T at run time, so the is-check works inside an inline function. The
     * assertion message prints the message that was read, which shows the class that came out
     * instead.
     */
    private inline fun <reified T> readAs(text: String): T {
        val message = read(text)
        assertTrue("$message", message is T)
        return message as T
    }

    @Test
    fun paymentSuccessAndRefusal() {
        // Result Success with payment fields gives the success class. The authorized amount is
        // quoted text in JSON and is kept as the string 12.50, not turned into a number.
        val success = readAs<SuccessRetailerPaymentResponse>(json("Payment",
            "{\"Response\":{\"Result\":\"Success\"},$saleJson,\"PaymentResult\":{\"AmountsResp\":{\"AuthorizedAmount\":\"12.50\"," +
                "\"Currency\":\"EUR\"},\"PaymentAcquirerData\":{\"MerchantID\":\"M1\",\"AcquirerPOIID\":\"A1\",\"ApprovalCode\":\"123456\"}}," +
                "\"PaymentReceipt\":[{\"DocumentQualifier\":\"CustomerReceipt\",\"OutputContent\":{\"OutputFormat\":\"Text\"," +
                "\"OutputText\":[{\"Text\":\"MERCI\"}],\"MenuEntry\":[{\"OutputFormat\":\"Text\",\"OutputText\":[{\"Text\":\"Ticket\"}]}]}}]}"))
        assertEquals("P1", success.poiData.poiTransactionId.transactionID)
        assertEquals("12.50", success.paymentResult?.amountsResp?.authorizedAmount)
        assertEquals("123456", success.paymentResult?.paymentAcquirerData?.approvalCode)
        // Only the OutputText entries become the receipt's text list. The MenuEntry is not part of
        // that list, yet the next check shows it survives into the written JSON.
        assertEquals(listOf("MERCI"), success.paymentReceipt?.single()?.outputContent?.text)
        assertTrue(write(success, MessageFormat.JSON).contains("\"MenuEntry\":[{\"OutputFormat\":\"Text\",\"OutputText\":[{\"Text\":\"Ticket\"}]}]"))
        // The last format used was JSON, by both the read and the write before this check.
        assertEquals(MessageFormat.JSON, RetailerProtocolRuntimeStorage.format)

        // Result Failure turns the same category into the error class. ErrorCondition Refusal
        // becomes the RTRErrorConditionType enum, and the sale data is still read from the body
        // that follows the Response.
        val refusal = readAs<ErrorRetailerPaymentResponse>(xml("Payment", "",
            "<Response Result=\"Failure\" ErrorCondition=\"Refusal\"><AdditionalResponse>Declined</AdditionalResponse></Response>$saleXml"))
        assertEquals(RTRErrorConditionType.REFUSAL, refusal.additionalExceptionInfo)
        assertEquals("Declined", refusal.additionalResponse)
        assertEquals("T1", refusal.saleData.saleTransactionID.transactionID)
        // Reading an XML text moves the shared format to XML, even though the last write used
        // JSON.
        assertEquals(MessageFormat.XML, RetailerProtocolRuntimeStorage.format)
    }

    @Test
    fun loginSuccessAndFailure() {
        // The AdditionalResponse element inside the XML Response becomes additionalResponse.
        val success = readAs<SuccessRetailerLoginResponse>(xml("Login", "",
            "<Response Result=\"Success\"><AdditionalResponse>Welcome</AdditionalResponse></Response>"))
        assertEquals("Welcome", success.additionalResponse)
        // For login the ErrorCondition stays a plain string, unlike the enum on the payment error.
        val failure = readAs<ErrorRetailerLoginResponse>(json("Login",
            "{\"Response\":{\"Result\":\"Failure\",\"ErrorCondition\":\"Busy\"}}"))
        assertEquals("Busy", failure.additionalExceptionInfo)
    }

    @Test
    fun logoutSuccessAndFailure() {
        // A body with only a successful Response is enough for the logout success class, and a
        // self-closing XML Response is enough for the failure.
        readAs<SuccessRetailerLogoutResponse>(json("Logout", "{\"Response\":{\"Result\":\"Success\"}}"))
        val failure = readAs<ErrorRetailerLogoutResponse>(xml("Logout", "", "<Response Result=\"Failure\" ErrorCondition=\"InProgress\"/>"))
        assertEquals("InProgress", failure.additionalExceptionInfo)
    }

    @Test
    fun reversalSuccessAndFailure() {
        // ReversedAmount is an attribute of the XML body and is read as a BigDecimal with its
        // scale. BigDecimal equality counts scale, so 4.00 would not equal 4. The POI data read
        // from the shared fragment gives P1.
        val success = readAs<SuccessRetailerReversalResponse>(xml("Reversal", "ReversedAmount=\"4.00\"",
            "<Response Result=\"Success\"/>$saleXml<OriginalPOITransaction><ApprovalCode>A1</ApprovalCode></OriginalPOITransaction>"))
        assertEquals(BigDecimal("4.00"), success.reversedAmount)
        assertEquals("P1", success.poiData?.poiTransactionId?.transactionID)
        // A failure without ErrorCondition leaves additionalExceptionInfo null. Writing it back
        // puts AdditionalResponse right after Result, with no error condition between them.
        val failure = readAs<ErrorRetailerReversalResponse>(json("Reversal",
            "{\"Response\":{\"Result\":\"Failure\",\"AdditionalResponse\":\"Too late\"}}"))
        assertNull(failure.additionalExceptionInfo)
        assertEquals("Too late", failure.additionalResponse)
        assertTrue(write(failure, MessageFormat.JSON).contains("\"Response\":{\"Result\":\"Failure\",\"AdditionalResponse\":\"Too late\"}"))
    }

    @Test
    fun reconciliationSuccessAndFailure() {
        // The type string maps to RTRReconciliationType, and POIReconciliationID maps to
        // poiReconciliationId.
        val success = readAs<SuccessRetailerReconciliationResponse>(json("Reconciliation",
            "{\"Response\":{\"Result\":\"Success\"},\"ReconciliationType\":\"SaleReconciliation\",\"POIReconciliationID\":\"R5\"}"))
        assertEquals(RTRReconciliationType.SALERECONCILIATION to "R5", success.reconciliationType to success.poiReconciliationId)
        // In XML the type sits as an attribute of the body, and the failure keeps UnreachableHost
        // as a string.
        val failure = readAs<ErrorRetailerReconciliationResponse>(xml("Reconciliation", "ReconciliationType=\"AcquirerReconciliation\"",
            "<Response Result=\"Failure\" ErrorCondition=\"UnreachableHost\"/>"))
        assertEquals("UnreachableHost", failure.additionalExceptionInfo)
    }

    @Test
    fun transactionStatusWithRepeatedPaymentAndNotFound() {
        // The repeated response nests a full header and a PaymentResponse. The inner Result
        // Success must give a success payment response of its own, apart from the outer one.
        val success = readAs<SuccessRetailerTransactionStatusResponse>(xml("TransactionStatus", "",
            "<Response Result=\"Success\"/><MessageReference MessageCategory=\"Payment\" ServiceID=\"7\"/>" +
                "<RepeatedMessageResponse><MessageHeader MessageClass=\"Service\" MessageCategory=\"Payment\" MessageType=\"Response\" " +
                "SaleID=\"SALE1\" POIID=\"PayOnSite\"/><PaymentResponse><Response Result=\"Success\"/>$saleXml</PaymentResponse>" +
                "</RepeatedMessageResponse>"))
        assertEquals("7", success.messageReference?.serviceId)
        assertTrue(success.repeatedMessageResponse?.paymentResponse is SuccessRetailerPaymentResponse)
        val failure = readAs<ErrorRetailerTransactionStatusResponse>(json("TransactionStatus",
            "{\"Response\":{\"Result\":\"Failure\",\"ErrorCondition\":\"NotFound\"}}"))
        assertEquals("NotFound", failure.additionalExceptionInfo)
    }

    @Test
    fun cardAcquisitionSuccessAndFailure() {
        // PaymentBrand is a JSON array and is read as a list of strings.
        val success = readAs<SuccessRetailerAcquisitionResponse>(json("CardAcquisition",
            "{\"Response\":{\"Result\":\"Success\"},$saleJson,\"PaymentBrand\":[\"VISA\"]}"))
        assertEquals(listOf("VISA"), success.paymentBrand)
        // For card acquisition the ErrorCondition ends up in additionalResponse, so the check
        // looks there and not at additionalExceptionInfo.
        val failure = readAs<ErrorRetailerAcquisitionResponse>(xml("CardAcquisition", "",
            "<Response Result=\"Failure\" ErrorCondition=\"Aborted\"/>$saleXml"))
        assertEquals("Aborted", failure.additionalResponse)
    }

    @Test
    fun diagnosisSuccessAndFailure() {
        // PendingTransactionsCount is read as an Int; the POIStatus element is present but not
        // checked.
        val success = readAs<SuccessRetailerDiagnosisResponse>(xml("Diagnosis", "",
            "<Response Result=\"Success\"/><PendingTransactionsCount>2</PendingTransactionsCount>" +
                "<POIStatus GlobalStatus=\"OK\" CommunicationOKFlag=\"true\"/>"))
        assertEquals(2, success.pendingTransactionsCount)
        // Diagnosis failures expose the condition as errorCondition, and a count of 0 does not
        // turn the text into a success.
        val failure = readAs<ErrorRetailerDiagnosisResponse>(json("Diagnosis",
            "{\"Response\":{\"Result\":\"Failure\",\"ErrorCondition\":\"UnavailableDevice\"},\"PendingTransactionsCount\":0}"))
        assertEquals("UnavailableDevice", failure.errorCondition)
    }

    @Test
    fun balanceInquirySuccessAndFailure() {
        // The success text has only a Response, yet reading it gives the loyalty account variant
        // of the balance inquiry success.
        readAs<SuccessRetailerLoyaltyAccountBalanceInquiryResponse>(json("BalanceInquiry", "{\"Response\":{\"Result\":\"Success\"}}"))
        // A failed balance inquiry has its own class and keeps ErrorCondition in errorCondition.
        val failure = readAs<FailedRetailerBalanceInquiryResponse>(xml("BalanceInquiry", "",
            "<Response Result=\"Failure\" ErrorCondition=\"NotAllowed\"/>"))
        assertEquals("NotAllowed", failure.errorCondition)
    }

    @Test
    fun adminSuccessAndFailure() {
        // The response is still a success, and the AdditionalResponse text is kept as it came.
        val success = readAs<SuccessRetailerAdminResponse>(json("Admin", "{\"Response\":{\"Result\":\"Success\",\"AdditionalResponse\":\"not base64\"}}"))
        // an extension that cannot be read leaves the response without one
        assertEquals("not base64" to null, success.additionalResponse to success.responseExtensionData)
        // Admin failures keep ErrorCondition in additionalExceptionInfo.
        val failure = readAs<ErrorRetailerAdminResponse>(xml("Admin", "", "<Response Result=\"Failure\" ErrorCondition=\"Cancel\"/>"))
        assertEquals("Cancel", failure.additionalExceptionInfo)
    }

    @Test
    fun displayRequestsFromTheTerminalPickTheirVariant() {
        // Builds a Display request, not a response, that differs only in the ReferenceID of its
        // predefined content.
        fun display(reference: String) = xml("Display", "",
            "<DisplayOutput Device=\"CashierDisplay\" InfoQualify=\"Status\"><OutputContent OutputFormat=\"MessageRef\">" +
                "<PredefinedContent ReferenceID=\"$reference\"/></OutputContent></DisplayOutput>", type = "Request")
        // The ReferenceID alone chooses the subclass: 1 gives TransactionIntermediateInformation,
        // 200 gives RetailerUpdateIntermediateNotification and 100 gives
        // RetailerActivationIntermediateNotification.
        assertTrue(read(display("1")) is RetailerDisplayRequest.TransactionIntermediateInformation)
        assertTrue(read(display("200")) is RetailerDisplayRequest.RetailerUpdateIntermediateNotification)
        assertTrue(read(display("100")) is RetailerDisplayRequest.RetailerActivationIntermediateNotification)
    }

    @Test
    fun textThatIsNeitherRequestNorResponseIsKeptAsBypass() {
        // Text that is neither JSON nor XML is not rejected; it becomes a bypass message holding
        // the text unchanged.
        val plain = read("HEARTBEAT 42")
        assertEquals("HEARTBEAT 42", (plain as BypassRetailerMessage).unknownRawMessage)
        // JSON whose header lacks a category and type, and whose body has no known name, also ends
        // as a bypass, with the original text kept character for character.
        val broken = "{\"MessageHeader\":{\"MessageClass\":\"Service\"},\"Nothing\":{}}"
        assertEquals(broken, (read(broken) as BypassRetailerMessage).unknownRawMessage)
    }
}
