/*
 * Checks the requests the communication interface builds. Each test runs one interface call
 * through RetailerFixture.send, which clears the fixture's shared sent list, blocks on the call
 * and fails unless exactly one message came out. The protocol then writes that message in JSON and
 * in XML, and each text must contain fragments drawn from the arguments, from the fixture's
 * configuration (sale id SALE1 and the software fields) or from values the interface sets itself.
 * Several tests also read a written text back and require a message equal to the one sent. The
 * fixture is one shared object, so every write first switches the interface to the format it
 * needs.
 */
package pl.jaldevan.retailer

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.jaldevan.nexo.retailerapi.RTRReconciliationType
import pl.jaldevan.retailer.RetailerFixture.network
import pl.jaldevan.retailer.RetailerFixture.read
import pl.jaldevan.retailer.RetailerFixture.send
import pl.jaldevan.retailer.RetailerFixture.write
import pl.jaldevan.retailer.converter.utils.RetailerAdminExtension
import pl.jaldevan.retailer.factory.RetailerMessageArguments.AdminRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.BalanceInquiryRequestMessageArguments.CarrefourBalanceInquiryRetailerMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.CardAcquisitionMessageArguments.DualTransactionArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.DiagnosisRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.LoginRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.PaymentRequestMessageArguments.RegularPaymentRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.ReconciliationRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.ReversalRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.StatusRequestMessageArguments
import pl.jaldevan.retailer.message.payment.PaymentType
import pl.jaldevan.retailer.message.request.RetailerAdminRequest
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest
import pl.jaldevan.retailer.message.request.RetailerReversalRequest
import pl.jaldevan.retailer.runtime.MessageFormat.JSON
import pl.jaldevan.retailer.runtime.MessageFormat.XML
import pl.jaldevan.util.domain.loyalty.LoyaltyHandlingType
import pl.jaldevan.util.domain.payment.PaymentAmounts
import pl.jaldevan.util.domain.transactionStatus.MessageReference

/**
 * Each request is built by the communication interface from its arguments and written in both
 * formats; the texts are checked for the values the arguments and the configuration give.
 */
class RetailerRequestsTest {

    /**
     * Only substrings are checked, so field order outside a fragment and any extra fields are
     * free; a failing check reports the fragment together with the whole text. JSON is written
     * before XML, so the interface is left in XML format after each call.
     */
    private fun assertWritten(message: RetailerMessage, json: List<String>, xml: List<String>) {
        val jsonText = write(message, JSON)
        val xmlText = write(message, XML)
        // A fragment that spans several fields also pins their order and the exact spelling of
        // numbers, e.g. 12.50 rather than 12.5.
        json.forEach { assertTrue("$it in $jsonText", jsonText.contains(it)) }
        xml.forEach { assertTrue("$it in $xmlText", xmlText.contains(it)) }
    }

    @Test
    fun loginRequestCarriesTheSaleSoftwareAndTheArgumentIds() {
        // Ids given in the arguments replace the configured sale id, so the header must carry
        // SALE9 and POI9 instead of SALE1. The provider, component and application fields still
        // come from the configuration. The operator id, the operator language and the second
        // application name are not arguments, so the interface sets them.
        val login = send { sendLoginRequest(LoginRequestMessageArguments(poiId = "POI9", saleId = "SALE9")) }
        assertWritten(
            login,
            listOf("\"MessageCategory\":\"Login\"", "\"SaleID\":\"SALE9\",\"POIID\":\"POI9\"",
                "\"ProviderIdentification\":\"Welvefen\"", "\"OperatorID\":\"App2AppOperator\"", "\"ComponentDescription\":\"Till\""),
            listOf("<LoginRequest OperatorLanguage=\"PL\"", "ApplicationName=\"Caisse\" SoftwareVersion=\"2.0\"",
                "ApplicationName=\"App2AppSDK\"")
        )
    }

    @Test
    fun logoutRequestNeverAllowsMaintenance() {
        // The call takes no arguments, so the false flag is written whatever the configuration
        // holds.
        val logout = send { sendLogoutRequest() }
        assertWritten(logout, listOf("\"LogoutRequest\":{\"MaintenanceAllowed\":false}"), listOf("<LogoutRequest MaintenanceAllowed=\"false\"/>"))
    }

    @Test
    fun saleKeepsTransactionIdAndReferenceApartAndReadsBack() {
        // The cast exposes saleData, so the transaction id can be checked on the domain message
        // before anything is written.
        val sale = send {
            sendPaymentRequest(
                RegularPaymentRequestMessageArguments(
                    saleReferenceId = "REF7",
                    saleTransactionId = "T1",
                    paymentAmounts = PaymentAmounts("EUR", BigDecimal("12.50"))
                )
            )
        } as RetailerPaymentRequest
        assertEquals("T1", sale.saleData.saleTransactionID.transactionId)
        // T1 must land in SaleTransactionID and REF7 in SaleReferenceID; a mix-up would show in
        // either format. BigDecimal("12.50") keeps its scale of two, so the amount is written as
        // 12.50, both as a JSON number and as an XML attribute. The default payment type is
        // written as Normal.
        assertWritten(
            sale,
            listOf("\"SaleTransactionID\":{\"TransactionID\":\"T1\"", "\"SaleReferenceID\":\"REF7\"",
                "\"AmountsReq\":{\"Currency\":\"EUR\",\"RequestedAmount\":12.50}", "\"PaymentType\":\"Normal\""),
            listOf("<SaleData SaleReferenceID=\"REF7\"", "<SaleTransactionID TransactionID=\"T1\"",
                "<AmountsReq Currency=\"EUR\" RequestedAmount=\"12.50\"/>", "<PaymentData PaymentType=\"Normal\"/>")
        )
        // Reading either text back must give a message equal to the one sent, so no field may be
        // lost or changed on the way through the writer and the reader.
        assertEquals(sale, read(write(sale, XML)))
        assertEquals(sale, read(write(sale, JSON)))
    }

    @Test
    fun refundIsAPaymentOfTypeRefund() {
        // A refund is not a separate call: it is the same payment request with PaymentType.REFUND,
        // written as Refund in both formats.
        val refund = send {
            sendPaymentRequest(
                RegularPaymentRequestMessageArguments(
                    saleTransactionId = "T2",
                    paymentType = PaymentType.REFUND,
                    paymentAmounts = PaymentAmounts("EUR", BigDecimal("3"))
                )
            )
        }
        assertWritten(refund, listOf("\"PaymentType\":\"Refund\""), listOf("<PaymentData PaymentType=\"Refund\"/>"))
    }

    @Test
    fun reversalTakesEachAmountFromItsOwnArgument() {
        // Forecasted 10 and reversed 4 differ, so swapping them would fail the check:
        // ReversedAmount must be 4 and ForecastedAmount 10. The reversal reason is not an
        // argument. The original transaction pairs the configured sale id SALE1 with the argument
        // P1, while T3 goes to the sale transaction id.
        val reversal = send {
            sendReversalRequest(
                ReversalRequestMessageArguments(
                    originalPoiTransactionId = "P1",
                    saleTransactionId = "T3",
                    transactionAmountsData = ReversalRequestMessageArguments.TransactionAmountsData(
                        forecastedAmount = BigDecimal("10"), reversedAmount = BigDecimal("4"), currency = "EUR"
                    )
                )
            )
        } as RetailerReversalRequest
        assertWritten(
            reversal,
            listOf("\"ReversalReason\":\"Unable2Compl\"", "\"ReversedAmount\":4", "\"ForecastedAmount\":10",
                "\"OriginalPOITransaction\":{\"SaleID\":\"SALE1\",\"POITransactionID\":{\"TransactionID\":\"P1\""),
            listOf("<ReversalRequest ReversalReason=\"Unable2Compl\" ReversedAmount=\"4\" ForecastedAmount=\"10\" Currency=\"EUR\">",
                "<SaleTransactionID TransactionID=\"T3\"")
        )
        // Only JSON is read back here, and the equality needs every reversal field, amounts
        // included, to survive.
        assertEquals(reversal, read(write(reversal, JSON)))
    }

    @Test
    fun abortRequestReferencesThePayment() {
        // With no arguments, the abort points at a payment with service id 0 and the configured
        // sale id. It carries a fixed reason, written as an element in XML rather than as an
        // attribute.
        val abort = send { sendAbortRequest() }
        assertWritten(
            abort,
            listOf("\"MessageReference\":{\"MessageCategory\":\"Payment\",\"ServiceID\":\"0\",\"SaleID\":\"SALE1\"", "\"AbortReason\":\"App2AppABORT\""),
            listOf("<MessageReference MessageCategory=\"Payment\"", "<AbortReason>App2AppABORT</AbortReason>")
        )
    }

    @Test
    fun transactionStatusRequestCarriesTheReference() {
        // The reference is passed through as given: category Payment and service id 7 appear in
        // JSON, and in XML they appear as attributes together with SaleID SALE1.
        val status = send {
            sendTransactionStatusRequest(StatusRequestMessageArguments(MessageReference("Payment", "7", saleId = "SALE1")))
        }
        assertWritten(
            status,
            listOf("\"TransactionStatusRequest\":{\"MessageReference\":{\"MessageCategory\":\"Payment\",\"ServiceID\":\"7\""),
            listOf("<TransactionStatusRequest>", "MessageCategory=\"Payment\" ServiceID=\"7\" SaleID=\"SALE1\"")
        )
    }

    @Test
    fun reconciliationRequestCarriesItsType() {
        // Only the reconciliation type is checked; the list holding ACQ1 is not looked for in
        // either text.
        val reconciliation = send {
            sendReconciliationRequest(ReconciliationRequestMessageArguments(RTRReconciliationType.SALERECONCILIATION, listOf("ACQ1")))
        }
        assertWritten(
            reconciliation,
            listOf("\"ReconciliationType\":\"SaleReconciliation\""),
            listOf("<ReconciliationRequest ReconciliationType=\"SaleReconciliation\"")
        )
    }

    @Test
    fun adminRequestEncodesItsExtensionAndDecodesIt() {
        // The management extension is not written as readable fields. The test only finds a
        // ServiceIdentification entry, then reads the XML back to prove that action Update and
        // timeout 30 survive the encoding.
        val management = send {
            sendAdminRequest(AdminRequestMessageArguments(RetailerAdminExtension.ManagementAdminExtensions("Update", 30)))
        }
        assertWritten(management, listOf("\"AdminRequest\":{\"ServiceIdentification\":\""), listOf("<ServiceIdentification>"))
        val readBack = (read(write(management, XML)) as RetailerAdminRequest).adminExtension as RetailerAdminExtension.ManagementAdminExtensions
        assertEquals("Update" to 30, readBack.action to readBack.timeout)

        // The network extension takes the same path through JSON, and the decoded
        // NetworkParametersRequest must equal the fixture's one, addresses and action included.
        val networkRequest = send { sendAdminRequest(AdminRequestMessageArguments(RetailerAdminExtension.NetworkParametersExtensions(network))) }
        val decoded = (read(write(networkRequest, JSON)) as RetailerAdminRequest).adminExtension
        assertEquals(network, (decoded as RetailerAdminExtension.NetworkParametersExtensions).networkParametersRequest)
    }

    @Test
    fun balanceInquiryCarriesTheLoyaltyCardAndCoupon() {
        // Argument L1 becomes the loyalty id, P the product type, and 2 the CDD element in XML.
        // Entry mode Scanned, identification type BarCode and the LoyaltyCard support are set by
        // the interface.
        val inquiry = send { sendBalanceInquiryRequest(CarrefourBalanceInquiryRetailerMessageArguments("L1", "P", 2)) }
        assertWritten(
            inquiry,
            listOf("\"LoyaltyAccountID\":{\"EntryMode\":\"Scanned\",\"IdentificationType\":\"BarCode\",\"LoyaltyID\":\"L1\"", "\"ProductType\":\"P\""),
            listOf("IdentificationSupport=\"LoyaltyCard\">L1</LoyaltyAccountID>", "<CDD>2</CDD>")
        )
    }

    @Test
    fun cardAcquisitionCarriesLoyaltyHandlingAndAmounts() {
        // A requested 3 with a paid 1 must give both amounts in AmountsReq, in that order.
        // FORBIDDEN is written as Forbidden beside a Normal payment type, and T4 becomes the sale
        // transaction id.
        val acquisition = send {
            sendCardAcquisitionRequest(
                DualTransactionArguments(PaymentAmounts("EUR", BigDecimal("3"), paidAmount = BigDecimal("1")), "T4", LoyaltyHandlingType.FORBIDDEN)
            )
        }
        assertWritten(
            acquisition,
            listOf("\"CardAcquisitionTransaction\":{\"LoyaltyHandling\":\"Forbidden\",\"PaymentType\":\"Normal\"}",
                "\"AmountsReq\":{\"Currency\":\"EUR\",\"RequestedAmount\":3,\"PaidAmount\":1}"),
            listOf("<CardAcquisitionTransaction LoyaltyHandling=\"Forbidden\" PaymentType=\"Normal\"/>",
                "<SaleTransactionID TransactionID=\"T4\"")
        )
    }

    @Test
    fun testConnectionIsADiagnosisOfTheConfiguredPoi() {
        // Only the host flag is an argument; the POIID in the body is the same value the fixture's
        // texts use in their headers, not something passed in.
        val diagnosis = send { sendTestConnectionRequest(DiagnosisRequestMessageArguments(hostDiagnosisFlag = true)) }
        assertWritten(
            diagnosis,
            listOf("\"DiagnosisRequest\":{\"POIID\":\"PayOnSite\",\"HostDiagnosisFlag\":true}"),
            listOf("<DiagnosisRequest POIID=\"PayOnSite\" HostDiagnosisFlag=\"true\"/>")
        )
    }

    @Test
    fun bypassedTextIsWrittenAsItIs() {
        // A bypassed text is written unchanged in both formats, with no header or wrapper added.
        val bypass = send { bypassRawMessage("PING") }
        assertEquals("PING", write(bypass, JSON))
        assertEquals("PING", write(bypass, XML))
    }
}
