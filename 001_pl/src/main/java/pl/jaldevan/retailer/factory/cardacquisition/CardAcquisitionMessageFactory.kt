/*
 * Builds a card acquisition request for either a plain acquisition or a dual transaction, both
 * routed through one private builder. Sale data takes the transaction ID with the current local
 * time, and operator language and ID fall back to the configuration. Payment type, requested
 * amounts and additional amounts are filled only in the dual case, because the plain case leaves
 * them at their null defaults. A second helper maps the payment amounts field by field.
 */
package pl.jaldevan.retailer.factory.cardacquisition

import org.threeten.bp.LocalDateTime
import pl.jaldevan.nexo.retailerapi.AdditionalAmount
import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRPaymentType
import pl.jaldevan.protocol.converter.utls.RetailerAmountsReq
import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory
import pl.jaldevan.retailer.configuration.RetailerConfiguration
import pl.jaldevan.retailer.converter.utils.RetailerCardAcquisitionTransaction
import pl.jaldevan.retailer.converter.utils.RetailerSaleData
import pl.jaldevan.retailer.converter.utils.RetailerTransactionId
import pl.jaldevan.retailer.factory.RetailerMessageArguments.CardAcquisitionMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.CardAcquisitionMessageArguments.AcquisitionArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.CardAcquisitionMessageArguments.DualTransactionArguments
import pl.jaldevan.retailer.message.request.RetailerAcquisitionRequest
import pl.jaldevan.util.domain.loyalty.LoyaltyHandlingType
import pl.jaldevan.util.domain.payment.PaymentAmounts

/**
 * The configuration serves only as a fallback for the operator language and operator ID.
 */
class CardAcquisitionMessageFactory(
    private val configuration: RetailerConfiguration
) : DomainRequestFactory<RetailerAcquisitionRequest, CardAcquisitionMessageArguments> {
    /**
     * Dual arguments differ from plain ones only by the three payment fields. When all three are
     * null, both cases build the same shape of request.
     */
    override fun create(arguments: CardAcquisitionMessageArguments): RetailerAcquisitionRequest = when (arguments) {
        is AcquisitionArguments -> createCardAcquisitionRequest(
            saleTransactionId = arguments.saleTransactionId,
            operatorLanguage = arguments.operatorLanguage,
            operatorId = arguments.operatorId,
            loyaltyHandlingType = arguments.loyaltyHandlingType
        )
        is DualTransactionArguments -> createCardAcquisitionRequest(
            saleTransactionId = arguments.saleTransactionId,
            operatorLanguage = arguments.operatorLanguage,
            operatorId = arguments.operatorId,
            loyaltyHandlingType = arguments.loyaltyHandlingType,
            paymentType = arguments.paymentType,
            paymentAmounts = arguments.paymentAmounts,
            additionalAmount = arguments.additionalAmount
        )
    }

    /**
     * Every optional part of the result is null when its input is null, so callers see absent
     * amounts or extensions rather than empty ones.
     */
    private fun createCardAcquisitionRequest(
        saleTransactionId: String,
        operatorLanguage: String? = null,
        operatorId: String? = null,
        loyaltyHandlingType: LoyaltyHandlingType,
        paymentType: RTRPaymentType? = null,
        paymentAmounts: PaymentAmounts? = null,
        additionalAmount: List<AdditionalAmount>? = null
    ): RetailerAcquisitionRequest {
        // The timestamp is read from the local clock at build time and has no zone or offset. It
        // is formatted as ISO-8601 local date-time text, which leaves out trailing zero parts such
        // as zero seconds.
        val transactionId = RetailerTransactionId(
            transactionId = saleTransactionId,
            timestamp = LocalDateTime.now().toString()
        )

        // The second constructor argument is passed positionally as null. Caller values win, and
        // the configured ones apply only when the caller passes null, so an empty string from the
        // caller still overrides the configuration.
        val saleData = RetailerSaleData(
            saleTransactionID = transactionId,
            null,
            operatorLanguage = operatorLanguage ?: configuration.operatorLanguage,
            operatorId = operatorId ?: configuration.operatorId
        )

        // Customer language is always left null here; the loyalty handling type and the payment
        // type go in as given.
        val transaction = RetailerCardAcquisitionTransaction(
            customerLanguage = null,
            loyaltyHandlingType = loyaltyHandlingType,
            retailerPaymentType = paymentType
        )

        // Requested amounts are sent only when payment amounts are given.
        val amountsReq = paymentAmounts?.let {
            createAmountRequest(amounts = it)
        }

        // The extension wraps the additional amount list as given, so an empty list still yields
        // an extension object and only null yields none.
        val marketpayPaymentExtensions = additionalAmount?.let {
            MarketpayPaymentExtensions(additionalAmount = it)
        }

        return RetailerAcquisitionRequest(
            saleData = saleData,
            cardAcquisitionTransaction = transaction,
            requestedAmount = amountsReq,
            marketpayPaymentExtensions = marketpayPaymentExtensions
        )
    }

    /**
     * Renames amount to requestedAmount and cashbackAmount to cashBackAmount. The other fields
     * keep their names, and no value is converted.
     */
    private fun createAmountRequest(amounts: PaymentAmounts) = RetailerAmountsReq(
        currency = amounts.currency,
        requestedAmount = amounts.amount,
        cashBackAmount = amounts.cashbackAmount,
        tipAmount = amounts.tipAmount,
        paidAmount = amounts.paidAmount
    )
}
