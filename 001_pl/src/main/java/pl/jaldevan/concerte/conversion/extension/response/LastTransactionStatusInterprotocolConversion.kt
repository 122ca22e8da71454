/*
 * Turns a retailer transaction-status reply into a Concerte payment response by inspecting the
 * repeated message it carries. convert takes the session fields from the runtime storage and calls
 * four extractors. Each extractor branches the same way: payment response first, then reversal
 * response, otherwise IllegalStateException. Because the payment branch is checked first, a reply
 * carrying both is read only from its payment data. Missing leaf values fall back to the UNKNOWN_*
 * constants, while the action status is fixed to TRANSACTION_COMPLETED.
 */
package pl.jaldevan.concerte.conversion.extension.response

import java.math.BigDecimal

import pl.jaldevan.concerte.message.response.ConcertePaymentResponse
import pl.jaldevan.concerte.message.shared.ConcerteActionStatus
import pl.jaldevan.concerte.message.shared.ConcerteApplicationSelectionType
import pl.jaldevan.concerte.message.shared.tags.ConcerteActionType
import pl.jaldevan.concerte.runtime.ConcerteProtocolRuntimeStorage
import pl.jaldevan.concerte.runtime.UNKNOWN_AMOUNT
import pl.jaldevan.concerte.runtime.UNKNOWN_CURRENCY
import pl.jaldevan.concerte.runtime.UNKNOWN_TRANSACTION_ID
import pl.jaldevan.nexo.retailerapi.RTRPaymentType
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.util.ConversionUtil
import pl.jaldevan.retailer.message.response.RetailerTransactionStatusResponse

/**
 * Holds no state of its own; the protocol version, register id and last till id are read from the
 * shared storage on each conversion.
 */
internal class LastTransactionStatusInterprotocolConversion(
    private val concerteProtocolRuntimeStorage: ConcerteProtocolRuntimeStorage
) : InterProtocolConversionContract<RetailerTransactionStatusResponse, ConcertePaymentResponse> {

    override fun shouldBeConverted(message: DomainMessage) = message is RetailerTransactionStatusResponse

    /**
     * protocolVersion and cashRegisterProtocolId must already be set in storage, or the !! throws
     * NullPointerException; a missing till id becomes "-1". Named arguments are evaluated in the
     * order written, so a reply with neither payment nor reversal fails inside
     * extractTransactionId before the other extractors run.
     */
    override fun convert(message: RetailerTransactionStatusResponse) = ConcertePaymentResponse(
        protocolVersion = concerteProtocolRuntimeStorage.protocolVersion!!,
        ecrProtocolId = concerteProtocolRuntimeStorage.cashRegisterProtocolId!!,
        tillNumber = concerteProtocolRuntimeStorage.lastTillId ?: "-1",
        actionStatus = ConcerteActionStatus.TRANSACTION_COMPLETED,
        referenceNumber = extractTransactionId(message),
        amount = extractAmount(message),
        application = ConcerteApplicationSelectionType.ANY,
        paymentType = extractTransactionType(message),
        currencyCode = extractCurrency(message)?.let { ConversionUtil.getCurrencyCode(it).toInt() } ?: UNKNOWN_CURRENCY
    )

    private fun extractTransactionId(message: RetailerTransactionStatusResponse): String {
        val transactionId = when {
            message.repeatedMessageResponse?.paymentResponse != null -> {
                message.repeatedMessageResponse!!.paymentResponse?.saleData?.saleTransactionID?.transactionID
            }
            message.repeatedMessageResponse?.reversalResponse != null -> {
                message.repeatedMessageResponse!!.reversalResponse?.saleData?.saleTransactionID?.transactionID
            }
            else -> throw IllegalStateException("Transaction status message doesn't includes required message")
        }
        // A branch matched but its sale transaction id was null; the placeholder keeps
        // referenceNumber non-null.
        return transactionId ?: UNKNOWN_TRANSACTION_ID
    }

    private fun extractAmount(message: RetailerTransactionStatusResponse): BigDecimal {
        val amount = when {
            message.repeatedMessageResponse?.paymentResponse != null -> {
                // The authorized amount and its currency go through ConversionUtil.toRawAmount and
                // are wrapped in BigDecimal; a null amountsResp yields null, which falls through
                // to UNKNOWN_AMOUNT.
                message.repeatedMessageResponse?.paymentResponse?.paymentResult?.amountsResp?.let { BigDecimal(ConversionUtil.toRawAmount(it.authorizedAmount, it.currency)) }
            }
            message.repeatedMessageResponse?.reversalResponse != null -> {
                // For reversals the currency comes from the marketpay extensions rather than an
                // amounts block. reversedAmount is rendered with toPlainString, so no exponent
                // notation reaches the conversion.
                message.repeatedMessageResponse?.reversalResponse?.let { reversal ->
                    reversal.reversedAmount?.let { BigDecimal(ConversionUtil.toRawAmount(it.toPlainString(), reversal.marketpayPaymentExtensions?.currency)) }
                }
            }
            else -> throw IllegalStateException("Transaction status message doesn't includes required message")
        }

        return amount ?: UNKNOWN_AMOUNT
    }

    /**
     * Returns the raw currency string or null; convert maps it through
     * ConversionUtil.getCurrencyCode and substitutes UNKNOWN_CURRENCY when it is null.
     */
    private fun extractCurrency(message: RetailerTransactionStatusResponse): String? {
        return when {
            message.repeatedMessageResponse?.paymentResponse != null -> {
                message.repeatedMessageResponse!!.paymentResponse!!.paymentResult?.amountsResp?.currency
            }
            message.repeatedMessageResponse?.reversalResponse != null -> {
                message.repeatedMessageResponse!!.reversalResponse!!.marketpayPaymentExtensions?.currency
            }
            else -> throw IllegalStateException("Transaction status message doesn't includes required message")
        }
    }

    private fun extractTransactionType(message: RetailerTransactionStatusResponse): ConcerteActionType {
        return when {
            message.repeatedMessageResponse?.paymentResponse != null -> {
                // Only four payment types have a Concerte action; for example REFUND becomes
                // CREDIT and FIRSTRESERVATION becomes PRE_AUTO.
                when (message.repeatedMessageResponse!!.paymentResponse!!.paymentResult?.paymentType) {
                    RTRPaymentType.NORMAL -> ConcerteActionType.DEBIT
                    RTRPaymentType.REFUND -> ConcerteActionType.CREDIT
                    RTRPaymentType.FIRSTRESERVATION -> ConcerteActionType.PRE_AUTO
                    RTRPaymentType.COMPLETION -> ConcerteActionType.VALID_PRE_AUTO
                    // Every other type, and a missing paymentResult or type, throws
                    // IllegalArgumentException naming the type. Each enum value is listed, so
                    // adding one to RTRPaymentType makes this expression non-exhaustive until it
                    // is handled here.
                    RTRPaymentType.RECURRING,
                    RTRPaymentType.CASHADVANCE,
                    RTRPaymentType.CASHDEPOSIT,
                    RTRPaymentType.INSTALMENT,
                    RTRPaymentType.ISSUERINSTALMENT,
                    RTRPaymentType.ONETIMERESERVATION,
                    RTRPaymentType.PAIDOUT,
                    RTRPaymentType.TOKENONLY,
                    RTRPaymentType.UPDATERESERVATION,
                    null -> throw IllegalArgumentException("Message type ${message.repeatedMessageResponse!!.paymentResponse!!.paymentResult?.paymentType} isn't supported by Concerte")
                }
            }
            // Any reversal maps to CANCELLATION regardless of its contents.
            message.repeatedMessageResponse?.reversalResponse != null -> {
                ConcerteActionType.CANCELLATION
            }
            else -> throw IllegalStateException("Transaction status message doesn't includes required message")
        }
    }
}
