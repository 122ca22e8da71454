/*
 * Builds an LTI financial transaction response from any retailer payment response, flattening the
 * nested payment result, acquirer data and amounts into flat fields. The response's subtype alone
 * decides the auth and transaction result codes. The configured terminal id fills in when the
 * acquirer gives no POI id. Missing approval code, currency and acquirer id become empty strings
 * rather than nulls. Amounts go through ConversionUtil.toRawAmount together with the response
 * currency.
 */
package pl.jaldevan.lti.conversion.extension.response

import pl.jaldevan.lti.LtiMessage
import pl.jaldevan.lti.configuration.LtiConfiguration
import pl.jaldevan.lti.message.models.PaymentEntryMethod
import pl.jaldevan.lti.message.models.response.FinancialTrxResponse
import pl.jaldevan.nexo.retailerapi.RTREntryMode
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.util.ConversionUtil
import pl.jaldevan.retailer.message.response.ErrorRetailerPaymentResponse
import pl.jaldevan.retailer.message.response.PartialRetailerPaymentResponse
import pl.jaldevan.retailer.message.response.RetailerPaymentResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerPaymentResponse

internal class FinancialTransactionResponseInterProtocolConversion(
    private val ltiConfiguration: LtiConfiguration
) : InterProtocolConversionContract<RetailerPaymentResponse, LtiMessage> {

    companion object {
        /**
         * Auth result codes: success and partial payments both report 0, and errors report 100.
         */
        private const val FAILED_AUTH_RESULT = 100
        private const val SUCCESS_AUTH_RESULT = 0
    }

    override fun shouldBeConverted(message: DomainMessage): Boolean {
        return message is RetailerPaymentResponse
    }

    override fun convert(message: RetailerPaymentResponse): FinancialTrxResponse {
        return FinancialTrxResponse(
            ep2AuthResponseCode = message.paymentResult?.paymentAcquirerData?.approvalCode ?: "",
            ep2AuthResult = getAuthResult(message),
            ep2TrmId = message.paymentResult?.paymentAcquirerData?.acquirerPoiId ?: ltiConfiguration.terminalId,
            ep2TrxSeqCnt = message.poiData.poiTransactionId.transactionID.toLong(),
            trxResult = getTransactionResult(message),
            amountAuth = ConversionUtil.toRawAmount(
                message.paymentResult?.amountsResp?.authorizedAmount,
                message.paymentResult?.amountsResp?.currency
            ),
            amountAuthCurr = message.paymentResult?.amountsResp?.currency ?: "",
            amountTip = getTipAmount(message),
            cardAppLabel = message.marketpayPaymentExtensions?.applicationId,
            transactionTime = message.saleData.saleTransactionID.timeStamp,
            acquirerId = message.paymentResult?.paymentAcquirerData?.acquirerId ?: "",
            paymentEntryMethod = getPaymentEntryMode(message.paymentResult?.paymentInstrumentData?.cardData?.entryMode)
        )
    }

    /**
     * A partial payment counts as authorised, so it reports the same code as a full success.
     */
    private fun getAuthResult(message: RetailerPaymentResponse): Int {
        return when (message) {
            is SuccessRetailerPaymentResponse -> SUCCESS_AUTH_RESULT
            is PartialRetailerPaymentResponse -> SUCCESS_AUTH_RESULT
            is ErrorRetailerPaymentResponse -> FAILED_AUTH_RESULT
        }
    }

    /**
     * Passes the tip and the response currency, either of which may be null, to toRawAmount, the
     * same way amountAuth is built.
     */
    private fun getTipAmount(message: RetailerPaymentResponse): Long {
        return ConversionUtil.toRawAmount(
            message.paymentResult?.amountsResp?.tipAmount,
            message.paymentResult?.amountsResp?.currency
        )
    }

    /**
     * Follows getAuthResult but uses a 0/1 transaction result: partial payments count as success
     * (0) and errors give 1. Because the when has no else branch, a new payment response subtype
     * stops compilation here until it is mapped.
     */
    private fun getTransactionResult(message: RetailerPaymentResponse): Short {
        return when (message) {
            is SuccessRetailerPaymentResponse -> 0
            is PartialRetailerPaymentResponse -> 0
            is ErrorRetailerPaymentResponse -> 1
        }
    }

    /**
     * Maps each listed card entry mode to its LTI counterpart; scanned entry becomes QR. A null
     * mode or any unlisted mode yields a null entry method.
     */
    private fun getPaymentEntryMode(entryMode: RTREntryMode?): PaymentEntryMethod? {
        return when (entryMode) {
            RTREntryMode.MAGSTRIPE -> PaymentEntryMethod.MAGSTRIPE
            RTREntryMode.ICC -> PaymentEntryMethod.ICC
            RTREntryMode.CONTACTLESS -> PaymentEntryMethod.CTLS
            RTREntryMode.SCANNED -> PaymentEntryMethod.QR
            RTREntryMode.MANUAL -> PaymentEntryMethod.MANUAL
            else -> null
        }
    }
}
