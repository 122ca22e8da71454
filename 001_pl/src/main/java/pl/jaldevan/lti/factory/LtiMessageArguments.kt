/*
 * Holds the inputs for each kind of LTI request or notification message in one sealed hierarchy.
 * Code that receives an LtiMessageArguments can therefore match all eight cases exhaustively with
 * a when expression. Each case is a data class, which gives it value equality and copy.
 */
package pl.jaldevan.lti.factory

import java.math.BigDecimal

import pl.jaldevan.lti.message.models.LanguageType
import pl.jaldevan.protocol.shared.message.factory.MessageArguments

sealed class LtiMessageArguments : MessageArguments {

    /**
     * The nullable fields default to null, so callers may leave them out.
     */
    data class ActivationRequestMessageArguments(
        val posId: String,
        val language: LanguageType? = null,
        val receiptFormat: Long? = null,
    ) : LtiMessageArguments()

    data class FinalBalanceRequestMessageArguments(
        val posId: String,
        val trxSyncNumber: Long? = null,
        val receiptFormat: Long? = null,
    ) : LtiMessageArguments()

    /**
     * Both amounts have no default and must always be passed, even when there is no cash back.
     */
    data class FinancialTransactionRequestMessageArguments(
        val transactionReferenceNumber: String,
        val language: LanguageType? = null,
        val posId: String,
        val currency: String,
        val amount: BigDecimal,
        val cashBackAmount: BigDecimal,
        val transactionType: Short,
    ) : LtiMessageArguments()

    data class MISubmissionRequestMessageArguments(
        val posId: String,
        val receiptFormat: Long? = null,
    ) : LtiMessageArguments()

    data class PinPadInformationRequestMessageArguments(
        val posId: String,
    ) : LtiMessageArguments()

    data class ReversalRequestMessageArguments(
        val posId: String,
        val origTrxSeqCnt: Long,
    ) : LtiMessageArguments()

    data class SiConfigRequestMessageArguments(
        val posId: String,
        val receiptFormat: Long? = null,
    ) : LtiMessageArguments()

    /**
     * This is the only case that has no posId.
     */
    data class AbortCardEntryNotificationMessageArguments(
        val silentAbort: Boolean,
    ) : LtiMessageArguments()
}
