/*
 * Checks two parts of the protocol that act on finished messages: the validator registered for
 * payment requests, and the list of migrations applied for a terminal version. Messages come from
 * the fixture's send, so they are built exactly as the communication interface builds them. The
 * validator either returns true or throws InvalidMessageException, and refusal turns that outcome
 * into a string to compare. migrate runs every migration in the protocol's list over one message
 * for a given version, and each step receives the previous step's output.
 */
package pl.jaldevan.retailer

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.jaldevan.nexo.retailerapi.TransactionParameter
import pl.jaldevan.protocol.analyze.DomainMessageValidator
import pl.jaldevan.protocol.analyze.InvalidMessageException
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.RetailerFixture.protocol
import pl.jaldevan.retailer.RetailerFixture.send
import pl.jaldevan.retailer.converter.utils.RetailerAdminExtension
import pl.jaldevan.retailer.extensions.DonationAdditionalAmountBuilder
import pl.jaldevan.retailer.factory.RetailerMessageArguments.AdminRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.PaymentRequestMessageArguments.RegularPaymentRequestMessageArguments
import pl.jaldevan.retailer.message.payment.PaymentType
import pl.jaldevan.retailer.message.request.RetailerAdminRequest
import pl.jaldevan.retailer.message.request.RetailerLoginRequest
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest
import pl.jaldevan.util.domain.payment.PaymentAmounts
import pl.jaldevan.util.migration.ServerClientMigrationEnvironment

/**
 * The protocol's payment validator and its migrations for older terminals.
 */
class RetailerRulesTest {

    /**
     * Every payment made here carries one transaction parameter and, when a donation is given, one
     * donation additional amount, so the migration test has fields to strip.
     */
    private fun payment(
        amounts: PaymentAmounts,
        type: PaymentType = PaymentType.NORMAL,
        donation: BigDecimal? = null
    ) = send {
        sendPaymentRequest(
            RegularPaymentRequestMessageArguments(
                saleTransactionId = "T1",
                paymentAmounts = amounts,
                paymentType = type,
                additionalAmount = donation?.let { listOf(DonationAdditionalAmountBuilder.createDonationAmount(it)) },
                transactionParameters = listOf(TransactionParameter("P", "V"))
            )
        )
    } as RetailerPaymentRequest

    /**
     * getValue throws when no validator is registered for the class. The map's value type is not
     * tied to its key, hence the unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    private val validator =
        protocol.validators.getValue(RetailerPaymentRequest::class) as DomainMessageValidator<RetailerPaymentRequest>

    /**
     * Returns "accepted" when validate returns, and otherwise the exception's message. The message
     * is forced non-null, so an exception without one would fail the test with a
     * NullPointerException.
     */
    private fun refusal(request: RetailerPaymentRequest): String =
        try {
            validator.validate(request)
            "accepted"
        } catch (e: InvalidMessageException) {
            e.message!!
        }

    @Test
    fun validatorRefusesCashbackWithTipAndRefundWithTip() {
        // Cashback alone passes, and validate answers true.
        assertTrue(validator.validate(payment(PaymentAmounts("EUR", BigDecimal.TEN, cashbackAmount = BigDecimal.ONE))))
        // Adding a tip to the cashback is refused. The check matches only the end of the message,
        // since other text may come before it.
        assertTrue(refusal(payment(PaymentAmounts("EUR", BigDecimal.TEN, BigDecimal.ONE, BigDecimal.ONE)))
            .endsWith("The cashback amount cannot be combined with the tip amount"))
        // A refund with a tip is refused by a separate rule.
        assertTrue(refusal(payment(PaymentAmounts("EUR", BigDecimal.TEN, tipAmount = BigDecimal.ONE), PaymentType.REFUND))
            .endsWith("Refund is not allowed with cashback or tip amount"))
    }

    /**
     * The environment only overrides version. Each builder gets the same environment, and fold
     * feeds the result of one migration to the next, in list order.
     */
    private fun migrate(version: String, message: DomainMessage): DomainMessage {
        val environment = object : ServerClientMigrationEnvironment.IPCVersionMigrationEnvironment() {
            override val version = version
        }
        return protocol.migrations.fold(message) { migrated, builder -> builder.provideMigration(environment).migrate(migrated) }
    }

    @Test
    fun olderTerminalsLoseTheFieldsTheyDoNotKnow() {
        // For version 1.2 both the donation and the transaction parameter are removed, for 1.3
        // only the parameter is removed, and for 1.4 the very same instance comes back untouched.
        val payment = payment(PaymentAmounts("EUR", BigDecimal.TEN), donation = BigDecimal.ONE)
        val forOld = (migrate("1.2", payment) as RetailerPaymentRequest).marketpayPaymentExtensions!!
        assertNull(forOld.additionalAmount)
        assertNull(forOld.transactionParameters)
        val for13 = (migrate("1.3", payment) as RetailerPaymentRequest).marketpayPaymentExtensions!!
        assertEquals("Donation", for13.additionalAmount?.single()?.type)
        assertNull(for13.transactionParameters)
        assertSame(payment, migrate("1.4", payment))

        // The login is copied with a password, so there is something to remove: versions 1.4 and
        // 1.4.1 drop it, and 1.5 keeps it.
        val login = (send { sendLoginRequest() } as RetailerLoginRequest).copy(password = "secret")
        assertNull((migrate("1.4", login) as RetailerLoginRequest).password)
        assertNull((migrate("1.4.1", login) as RetailerLoginRequest).password)
        assertEquals("secret", (migrate("1.5", login) as RetailerLoginRequest).password)

        // The network extension is removed for 1.3 and kept as the same instance for 1.4.
        val network = RetailerAdminExtension.NetworkParametersExtensions(RetailerFixture.network)
        val admin = send { sendAdminRequest(AdminRequestMessageArguments(network)) }
        assertNull((migrate("1.3", admin) as RetailerAdminRequest).adminExtension)
        assertSame(network, (migrate("1.4", admin) as RetailerAdminRequest).adminExtension)
    }
}
