/*
 * Turns one of three payment argument variants into a retailer payment request. create picks the
 * variant and forwards only the fields that variant carries to buildRetailerRequest, which leaves
 * the rest null. buildRetailerRequest then assembles sale data, amounts, payment data, optional
 * loyalty data and payment extensions. Operator id and language fall back to the injected
 * configuration when the caller gives none. The sale transaction id is stamped with the current
 * local time at build, and two helpers fill fixed values around the single id they receive.
 */
package pl.jaldevan.retailer.factory.payment

import org.threeten.bp.LocalDateTime
import pl.jaldevan.nexo.retailerapi.AdditionalAmount
import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRCardAcquisitionReference
import pl.jaldevan.nexo.retailerapi.TransactionParameter
import pl.jaldevan.protocol.converter.utls.RetailerAmountsReq
import pl.jaldevan.protocol.converter.utls.RetailerPaymentTransaction
import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory
import pl.jaldevan.retailer.configuration.RetailerConfiguration
import pl.jaldevan.retailer.converter.utils.RetailerCarrefourPaymentExtension
import pl.jaldevan.retailer.converter.utils.RetailerEntryMode
import pl.jaldevan.retailer.converter.utils.RetailerIdentificationType
import pl.jaldevan.retailer.converter.utils.RetailerLoyaltyAccountID
import pl.jaldevan.retailer.converter.utils.RetailerLoyaltyData
import pl.jaldevan.retailer.converter.utils.RetailerPaymentData
import pl.jaldevan.retailer.converter.utils.RetailerSaleData
import pl.jaldevan.retailer.converter.utils.RetailerSponsoredMerchant
import pl.jaldevan.retailer.converter.utils.RetailerTransactionId
import pl.jaldevan.retailer.converter.utils.ScreenAppearanceManagement
import pl.jaldevan.retailer.converter.utils.loyalty.RetailerIdentificationSupport
import pl.jaldevan.retailer.factory.RetailerMessageArguments.PaymentRequestMessageArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.PaymentRequestMessageArguments.CardAcquisitionCompletionArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.PaymentRequestMessageArguments.PaymentWithCarrefourLoyaltyParameterArguments
import pl.jaldevan.retailer.factory.RetailerMessageArguments.PaymentRequestMessageArguments.RegularPaymentRequestMessageArguments
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest

/**
 * The configuration is only read, for the operator defaults; the factory keeps no other state
 * between create calls.
 */
internal class PaymentRequestFactory(
    private val configuration: RetailerConfiguration
) : DomainRequestFactory<RetailerPaymentRequest, PaymentRequestMessageArguments> {

    /**
     * The when is an expression without an else branch, so it compiles only while these three
     * types cover every argument subtype, and a new subtype needs its own branch here. Only the
     * loyalty variant passes a loyalty id and extension. Only the card acquisition completion
     * passes a card reference, and it passes no sale reference. The loyalty variant passes no
     * transaction parameters.
     */
    override fun create(arguments: PaymentRequestMessageArguments): RetailerPaymentRequest =
        when (arguments) {
            is PaymentWithCarrefourLoyaltyParameterArguments ->
                buildRetailerRequest(
                    arguments = arguments,
                    loyaltyId = arguments.loyaltyAccountId,
                    carrefourPaymentExtension = arguments.carrefourPaymentExtension,
                    saleReferenceId = arguments.saleReferenceId,
                    additionalAmount = arguments.additionalAmount,
                    operatorId = arguments.operatorId,
                    operatorLanguage = arguments.operatorLanguage
                )
            is RegularPaymentRequestMessageArguments ->
                buildRetailerRequest(
                    arguments = arguments,
                    saleReferenceId = arguments.saleReferenceId,
                    additionalAmount = arguments.additionalAmount,
                    operatorId = arguments.operatorId,
                    operatorLanguage = arguments.operatorLanguage,
                    transactionParameters = arguments.transactionParameters
                )
            is CardAcquisitionCompletionArguments ->
                buildRetailerRequest(
                    arguments = arguments,
                    cardAcquisitionReference = arguments.cardAcquisitionReference,
                    additionalAmount = arguments.additionalAmount,
                    operatorId = arguments.operatorId,
                    operatorLanguage = arguments.operatorLanguage,
                    transactionParameters = arguments.transactionParameters
                )
        }

    /**
     * Every optional parameter defaults to null, so a branch omits what its variant lacks and the
     * matching request part stays null. Fields shared by all variants, such as amounts, payment
     * type, merchant id, screen visibility and taxes, are read from the arguments directly.
     */
    private fun buildRetailerRequest(
        arguments: PaymentRequestMessageArguments,
        loyaltyId: String? = null,
        carrefourPaymentExtension: RetailerCarrefourPaymentExtension? = null,
        saleReferenceId: String? = null,
        cardAcquisitionReference: RTRCardAcquisitionReference? = null,
        additionalAmount: List<AdditionalAmount>? = null,
        operatorId: String? = null,
        operatorLanguage: String? = null,
        transactionParameters: List<TransactionParameter>? = null
    ): RetailerPaymentRequest {
        // The timestamp is the local clock at build time, as ISO-8601 text without a zone offset,
        // so two builds for the same sale transaction id carry different timestamps.
        val poiTransactionId = RetailerTransactionId(
            transactionId = arguments.saleTransactionId,
            timestamp = LocalDateTime.now().toString()
        )
        // An explicit operator language or id wins, and only null falls back to the configured
        // value. A sponsored merchant is attached only when a merchant id was selected.
        val retailerSaleData = RetailerSaleData(
            saleTransactionID = poiTransactionId,
            saleReferenceID = saleReferenceId,
            operatorLanguage = operatorLanguage ?: configuration.operatorLanguage,
            sponsoredMerchant = arguments.selectedMerchantId?.let(::createSponsoredMerchantData),
            operatorId = operatorId ?: configuration.operatorId
        )
        // This is null unless the loyalty variant supplied an account id, so the other two
        // variants send no loyalty data.
        val retailerLoyaltyData = loyaltyId?.let(::createLoyaltyData)
        // Amounts are copied one to one, with the plain amount becoming the requested amount; none
        // are computed or checked here.
        val retailerPaymentTransaction = RetailerPaymentTransaction(
            amountsReq = RetailerAmountsReq(
                currency = arguments.paymentAmounts.currency,
                requestedAmount = arguments.paymentAmounts.amount,
                cashBackAmount = arguments.paymentAmounts.cashbackAmount,
                tipAmount = arguments.paymentAmounts.tipAmount,
                paidAmount = arguments.paymentAmounts.paidAmount
            )
        )
        // The card acquisition reference is non-null only for the completion variant, while the
        // payment type comes from the arguments for every variant.
        val retailerPaymentData = RetailerPaymentData(
            cardAcquisitionReference = cardAcquisitionReference,
            paymentType = arguments.paymentType
        )
        // Each extension part is null when its source is null, so screen management exists only
        // when a processing screen visibility is given. Taxes are mapped element by element, so an
        // empty tax list stays empty rather than becoming null.
        val retailerPaymentExtensions = MarketpayPaymentExtensions(
            management = arguments.processingScreenVisibility?.let { ScreenAppearanceManagement(it).toManagement() },
            crfPaymentExtension = carrefourPaymentExtension?.toCRFPaymentExtension(),
            taxes = arguments.taxes?.map { it.toTax() },
            additionalAmount = additionalAmount,
            transactionParameters = transactionParameters
        )
        return RetailerPaymentRequest(
            saleData = retailerSaleData,
            paymentTransaction = retailerPaymentTransaction,
            paymentData = retailerPaymentData,
            loyaltyData = retailerLoyaltyData,
            marketpayPaymentExtensions = retailerPaymentExtensions
        )
    }

    /**
     * Only the loyalty id varies; entry mode, identification type and support are fixed as
     * scanned, account number and loyalty card for every request.
     */
    private fun createLoyaltyData(loyaltyId: String) =
        RetailerLoyaltyData(
            loyaltyAccountID = RetailerLoyaltyAccountID(
                entryMode = RetailerEntryMode.SCANNED,
                identificationType = RetailerIdentificationType.ACCOUNTNUMBER,
                identificationSupport = RetailerIdentificationSupport.LOYALTYCARD,
                loyaltyId = loyaltyId
            )
        )

    // Only the identification carries data; name, country code and category code are fixed values.
    private fun createSponsoredMerchantData(id: String) =
        RetailerSponsoredMerchant(
            commonName = "Selected Merchant",
            merchantCategoryCode = "0",
            countryCode = "0",
            registeredIdentifier = id,
            address = null
        )
}
