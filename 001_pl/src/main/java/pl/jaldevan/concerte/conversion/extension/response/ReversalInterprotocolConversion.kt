/*
 * Builds a Concerte cancellation-type payment response from a retailer reversal response.
 * shouldBeConverted admits only RetailerReversalResponse messages, and convert then fills the
 * fields. Each field the reversal leaves null is taken from the shared
 * ConcerteProtocolRuntimeStorage and then from an UNKNOWN_* constant. The storage must already
 * hold the protocol version and cash register id before convert runs.
 */
package pl.jaldevan.concerte.conversion.extension.response

import java.math.BigDecimal

import pl.jaldevan.concerte.message.response.ConcertePaymentResponse
import pl.jaldevan.concerte.message.shared.ConcerteActionStatus
import pl.jaldevan.concerte.message.shared.ConcerteApplicationSelectionType
import pl.jaldevan.concerte.message.shared.tags.ConcerteActionType
import pl.jaldevan.concerte.runtime.UNKNOWN_AMOUNT
import pl.jaldevan.concerte.runtime.UNKNOWN_CURRENCY
import pl.jaldevan.concerte.runtime.UNKNOWN_TRANSACTION_ID
import pl.jaldevan.concerte.runtime.ConcerteProtocolRuntimeStorage
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.util.ConversionUtil
import pl.jaldevan.retailer.message.response.RetailerReversalResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerReversalResponse

class ReversalInterprotocolConversion(
    private val concerteProtocolRuntimeStorage: ConcerteProtocolRuntimeStorage,
) : InterProtocolConversionContract<RetailerReversalResponse, ConcertePaymentResponse> {
    /**
     * A plain type check; any other DomainMessage is skipped by this conversion.
     */
    override fun shouldBeConverted(message: DomainMessage): Boolean {
        return message is RetailerReversalResponse
    }

    override fun convert(message: RetailerReversalResponse): ConcertePaymentResponse {
        // If either stored value is still null, !! throws a NullPointerException and no response
        // is built.
        val version = concerteProtocolRuntimeStorage.protocolVersion!!
        val id = concerteProtocolRuntimeStorage.cashRegisterProtocolId!!
        // Only the success subtype reports a completed transaction; every other reversal response
        // becomes NOT_CARRIED_OUT.
        val actionStatus =
            if (message is SuccessRetailerReversalResponse) ConcerteActionStatus.TRANSACTION_COMPLETED else ConcerteActionStatus.NOT_CARRIED_OUT
        // Reference number order: the sale transaction id, then the last stored till id, then
        // UNKNOWN_TRANSACTION_ID.
        val tranId = message.saleData?.saleTransactionID?.transactionID
            ?: concerteProtocolRuntimeStorage.lastTillId ?: UNKNOWN_TRANSACTION_ID
        // The currency code is computed before the amount, because the amount conversion below
        // needs it; toInt throws if getCurrencyCode yields non-digits.
        val currencyCode =
            message.marketpayPaymentExtensions?.currency?.let(ConversionUtil::getCurrencyCode)?.toInt()
                ?: concerteProtocolRuntimeStorage.lastCurrency ?: UNKNOWN_CURRENCY
        // A reversed amount goes in that currency's minor units; a missing one is filled from the
        // last stored amount, then from UNKNOWN_AMOUNT.
        val amount = message.reversedAmount
            ?.let { BigDecimal(ConversionUtil.toRawAmount(it.toPlainString(), ConversionUtil.getCurrencyAlpha(currencyCode))) }
            ?: concerteProtocolRuntimeStorage.lastAmount ?: UNKNOWN_AMOUNT
        // Application and action type are fixed for every reversal, whatever the message holds.
        val applicationType = ConcerteApplicationSelectionType.ANY
        val actionType = ConcerteActionType.CANCELLATION
        // tillNumber uses the literal "-1" rather than a named constant when no till id is stored.
        return ConcertePaymentResponse(
            version,
            id,
            actionStatus = actionStatus,
            tillNumber = concerteProtocolRuntimeStorage.lastTillId ?: "-1",
            referenceNumber = tranId,
            amount = amount,
            application = applicationType,
            paymentType = actionType,
            currencyCode = currencyCode
        )
    }
}
