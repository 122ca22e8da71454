/*
 * Builds a RetailerPaymentRequest from an LTI FinancialTrxRequest by assembling sale data,
 * amounts, a POI reference and payment data, in that order. Currency, amounts, reference number
 * and transaction type come from message.trxData, and the sale id comes from the injected
 * LtiConfiguration. Because getRetailerPaymentType runs last and can throw, conversion can fail
 * after the other parts are built.
 */
package pl.jaldevan.lti.conversion.extension.request

import org.threeten.bp.LocalDateTime
import pl.jaldevan.lti.configuration.LtiConfiguration
import pl.jaldevan.lti.exception.UnsupportedTransactionTypeException
import pl.jaldevan.lti.message.models.request.FinancialTrxRequest
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.converter.utls.RetailerAmountsReq
import pl.jaldevan.protocol.converter.utls.RetailerOriginalPoiTransactionPayment
import pl.jaldevan.protocol.converter.utls.RetailerPaymentTransaction
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.util.ConversionUtil
import pl.jaldevan.retailer.converter.utils.RetailerPaymentData
import pl.jaldevan.retailer.converter.utils.RetailerSaleData
import pl.jaldevan.retailer.converter.utils.RetailerTransactionId
import pl.jaldevan.retailer.message.payment.PaymentType
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest

class FinancialTransactionRequestInterProtocolConversion(private val configuration: LtiConfiguration) :
    InterProtocolConversionContract<FinancialTrxRequest, RetailerPaymentRequest> {
    override fun shouldBeConverted(message: DomainMessage): Boolean {
        return message is FinancialTrxRequest
    }

    override fun convert(message: FinancialTrxRequest): RetailerPaymentRequest {
        // The result of ConversionUtil.getCurrencyAlpha is reused when formatting both the
        // requested and the cashback amount, so the two amounts are formatted against the same
        // currency.
        val currencyAlpha = ConversionUtil.getCurrencyAlpha(message.trxData.currency.toInt())
        // A null transactionRefNumber falls back to "1". The second id part is the current local
        // time as an ISO-8601 string without a zone offset, not a time taken from the message. The
        // operator id is fixed, and the language is null when no language is selected.
        val saleData =
            RetailerSaleData(
                saleTransactionID =
                RetailerTransactionId(
                    message.trxData.transactionRefNumber.takeIf { it != null } ?: "1",
                    LocalDateTime.now().toString()
                ),
                saleReferenceID = null,
                operatorId = "App2AppOperator",
                operatorLanguage = message.selectedLang?.value
            )

        // cashBackAmount stays null when amountOther is null; otherwise amountOther is widened to
        // Long before formatting. paidAmount is not set here.
        val amounts =
            RetailerAmountsReq(
                currency = currencyAlpha,
                requestedAmount =
                ConversionUtil.formatAmount(message.trxData.amount, currencyAlpha),
                cashBackAmount = message.trxData.amountOther?.let { ConversionUtil.formatAmount(it.toLong(), currencyAlpha) },
                paidAmount = null
            )

        val poi = RetailerOriginalPoiTransactionPayment(configuration.saleID)
        val transaction = RetailerPaymentTransaction(amounts, poi)
        val paymentData = RetailerPaymentData(paymentType = getRetailerPaymentType(message.trxData.transactionType))
        return RetailerPaymentRequest(saleData, transaction, paymentData, null, null)
    }

    /**
     * Several codes map to the same PaymentType: 0, 8, 11, 12 and 90 all give NORMAL, and 1, 5 and
     * 52 give FIRSTRESERVATION. Any code not listed, for example 2, throws
     * UnsupportedTransactionTypeException carrying that value.
     */
    private fun getRetailerPaymentType(value: Short): PaymentType = when (value) {
        (0).toShort() -> PaymentType.NORMAL
        (1).toShort() -> PaymentType.FIRSTRESERVATION
        (3).toShort() -> PaymentType.CASHADVANCE
        (4).toShort() -> PaymentType.REFUND
        (5).toShort() -> PaymentType.FIRSTRESERVATION
        (6).toShort() -> PaymentType.COMPLETION
        (8).toShort() -> PaymentType.NORMAL
        (11).toShort() -> PaymentType.NORMAL
        (12).toShort() -> PaymentType.NORMAL
        (50).toShort() -> PaymentType.ONETIMERESERVATION
        (51).toShort() -> PaymentType.UPDATERESERVATION
        (52).toShort() -> PaymentType.FIRSTRESERVATION
        (57).toShort() -> PaymentType.PAIDOUT
        (65).toShort() -> PaymentType.TOKENONLY
        (90).toShort() -> PaymentType.NORMAL
        else -> throw UnsupportedTransactionTypeException(value)
    }
}
