/*
 * Turns a retailer reversal response into an LTI message. The error variant becomes an
 * ErrorNotification whose code comes from matching the response's additional text, and any other
 * response becomes a ReversalResponse filled from the payment extensions, the POI data and the
 * original POI transaction. Missing values fall back to the configured terminal id, to zero for
 * sequence counters, or to empty strings. The currency code is worked out once and used for both
 * the raw amount and the amount currency field, so the two always agree.
 */
package pl.jaldevan.lti.conversion.extension.response

import pl.jaldevan.lti.LtiMessage
import pl.jaldevan.lti.configuration.LtiConfiguration
import pl.jaldevan.lti.message.models.LtiErrorCode
import pl.jaldevan.lti.message.models.response.ErrorNotification
import pl.jaldevan.lti.message.models.response.ReversalResponse
import pl.jaldevan.nexo.retailerapi.RTRTransactionType
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.util.ConversionUtil
import pl.jaldevan.retailer.message.response.ErrorRetailerReversalResponse
import pl.jaldevan.retailer.message.response.RetailerReversalResponse

class LtiReversalResponseInterProtocolConversion(private val ltiConfiguration: LtiConfiguration) :
    InterProtocolConversionContract<RetailerReversalResponse, LtiMessage> {

    companion object {
        private const val CASH_ADVANCE: Short = 3
        private const val CREDIT: Short = 4
        private const val DEBIT: Short = 0
        private const val DEFAULT: Short = 0
        private const val FIRST_RESERVATION: Short = 13
        private const val ONE_TIME_RESERVATION: Short = 14
    }

    /**
     * The error subclass passes this check as well, which is why convert tests for it before
     * building a normal response.
     */
    override fun shouldBeConverted(message: DomainMessage): Boolean {
        return message is RetailerReversalResponse
    }

    /**
     * The currency is computed before the branch, although only the ReversalResponse uses it.
     */
    override fun convert(message: RetailerReversalResponse): LtiMessage {
        // Leading zeros are stripped, so "02" becomes "2". A missing currency gives an empty
        // currency code.
        val currencyCode = message.marketpayPaymentExtensions?.currency?.trimStart('0') ?: ""
        // This check must come first: an error response gets no amounts or card data, only an
        // error code that may be null.
        return if (message is ErrorRetailerReversalResponse) {
            ErrorNotification(
                errorCode = mapReversalExceptionToErrorCode(message.additionalResponse)
            )
        } else {
            // Each missing nested value falls back on its own, so a response lacking only poiData
            // still keeps its card and amount fields.
            ReversalResponse(
                ep2TrmId = message.marketpayPaymentExtensions?.terminalId
                    ?: ltiConfiguration.terminalId,
                ep2TrxSeqCnt = message.poiData?.poiTransactionId?.transactionID?.toLong()
                    ?: 0,
                ep2TrxSeqCntOrigTrx = message.originalPoiTransaction?.poiTransactionId?.transactionID?.toLong()
                    ?: 0,
                ep2TrxTypeExtOrigTrx = mapOriginalTransactionType(message.marketpayPaymentExtensions?.originalTransactionType),
                amountRev = ConversionUtil.toRawAmount(
                    message.reversedAmount?.toString(),
                    // A numeric currency code is looked up by number, an alpha one is used as is.
                    currencyCode.toIntOrNull()?.let { ConversionUtil.findCurrencyByNumericCode(it)?.currencyCode } ?: currencyCode
                ),
                amountRevCurr = currencyCode,
                cardNumber = message.marketpayPaymentExtensions?.paymentInstrumentData?.cardData?.sensitiveCardData?.PAN
                    ?: "",
                cardAppLabel = message.marketpayPaymentExtensions?.paymentInstrumentData?.cardData?.paymentBrand
                    ?: "",
                cardAppId = message.marketpayPaymentExtensions?.applicationId ?: "",
                transactionTime = message.poiData?.poiTransactionId?.timeStamp
                    ?: "",
                acquirerId = message.marketpayPaymentExtensions?.acquirerId ?: ""
            )
        }
    }

    /**
     * A null or unlisted type reaches the else branch and gives DEFAULT, which equals DEBIT (0),
     * so the output cannot tell a debit from an unknown type. For example, CASHADVANCE gives 3 and
     * FIRSTRESERVATION gives 13.
     */
    private fun mapOriginalTransactionType(type: RTRTransactionType?): Short {
        return when (type) {
            RTRTransactionType.DEBIT -> DEBIT
            RTRTransactionType.CASHADVANCE -> CASH_ADVANCE
            RTRTransactionType.CREDIT -> CREDIT
            RTRTransactionType.FIRSTRESERVATION -> FIRST_RESERVATION
            RTRTransactionType.ONETIMERESERVATION -> ONE_TIME_RESERVATION
            else -> DEFAULT
        }
    }

    /**
     * The match uses exact, case-sensitive string equality. "Transaction not found in database"
     * gives VCS_ERR_0031, while any other text, including a null, gives a null error code.
     */
    private fun mapReversalExceptionToErrorCode(message: String?): String? {
        return when {
            message == ReversalExceptionType.TRANSACTION_NOT_FOUND.message -> LtiErrorCode.VCS_ERR_0031.code
            message == ReversalExceptionType.TRANSACTION_ALREADY_CANCELED.message -> LtiErrorCode.VCS_ERR_0034.code
            else -> null
        }
    }

    /**
     * These texts are compared verbatim with the retailer's additional response, so changing a
     * single character here stops the mapping from matching.
     */
    private enum class ReversalExceptionType(val message: String) {
        TRANSACTION_NOT_FOUND("Transaction not found in database"),
        TRANSACTION_ALREADY_CANCELED("Transaction has already canceled")
    }
}
