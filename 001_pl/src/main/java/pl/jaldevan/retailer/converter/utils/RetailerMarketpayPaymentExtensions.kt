/*
 * Converts payment extension data between the protocol's MarketpayPaymentExtensions and a local
 * data class whose fields are all nullable. Conversion runs both ways. The companion factory
 * builds the local form, and toMarketpayPaymentExtensions builds the protocol form. Nested values
 * pass through their own types' converters, and a null nested value stays null. Some fields are
 * renamed on the way: tvr becomes terminalVerificationResult, crfPaymentExtension becomes
 * carrefourPaymentExtension, and management.processingScreenVisibility becomes
 * screenAppearanceManagement. An instance with no field set converts back to null, not to an empty
 * protocol object.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.AdditionalAmount
import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRCardAcquisitionReference
import pl.jaldevan.nexo.retailerapi.RTRPaymentInstrumentTypeTransformer
import pl.jaldevan.nexo.retailerapi.TransactionParameter
import pl.jaldevan.protocol.converter.utls.RetailerPaymentReceipt
import pl.jaldevan.retailer.converter.utils.check.RetailerCheckData
import pl.jaldevan.retailer.converter.utils.tax.RetailerTax

/**
 * Every field defaults to null, so callers can set only what they have. A null field means the
 * value is absent and is passed on as null by both conversions.
 */
data class RetailerMarketpayPaymentExtensions(
    val storeCode: String? = null,
    val merchantOption: String? = null,
    val issuerOption: String? = null,
    val cardAcquisitionReference: RetailerTransactionId? = null,
    val operation: String? = null,
    val applicationId: String? = null,
    val panSequenceNumber: String? = null,
    val paymentReceipt: List<RetailerPaymentReceipt>? = null,
    val paymentInstrumentType: String? = null,
    val paymentInstrumentData: RetailerPaymentInstrumentData? = null,
    val checkData: RetailerCheckData? = null,
    val bankId: String? = null,
    val cardId2: String? = null,
    val productType: String? = null,
    val carrefourPaymentExtension: RetailerCarrefourPaymentExtension? = null,
    val screenAppearanceManagement: ScreenAppearanceManagement? = null,
    val taxes: List<RetailerTax>? = null,
    val terminalVerificationResult: String? = null,
    val additionalAmounts: List<AdditionalAmount>? = null,
    val transactionParameters: List<TransactionParameter>? = null
) {
    companion object {
        /**
         * Copies plain strings and lists as they are. paymentInstrumentType is kept only as its
         * value string, which the reverse conversion parses again. paymentReceipt goes to
         * fromRTRPaymentReceiptList even when it is null, so that helper decides what a null
         * receipt list turns into.
         */
        fun fromMarketpayPaymentExtensions(from: MarketpayPaymentExtensions): RetailerMarketpayPaymentExtensions {
            return RetailerMarketpayPaymentExtensions(
                storeCode = from.storeCode,
                merchantOption = from.merchantOption,
                issuerOption = from.issuerOption,
                cardAcquisitionReference = from.cardAcquisitionReference?.let {
                    // Maps transactionID to transactionId and timeStamp to timestamp.
                    // toMarketpayPaymentExtensions reverses this mapping.
                    RetailerTransactionId(
                        transactionId = it.transactionID, timestamp = it.timeStamp
                    )
                },
                operation = from.operation,
                applicationId = from.applicationId,
                panSequenceNumber = from.panSequenceNumber,
                paymentReceipt = RetailerPaymentReceipt.fromRTRPaymentReceiptList(from.paymentReceipt),
                paymentInstrumentType = from.paymentInstrumentType?.value,
                checkData = from.checkData?.let {
                    RetailerCheckData.fromRTRCheckData(
                        it
                    )
                },
                bankId = from.bankId,
                cardId2 = from.cardId2,
                productType = from.productType,
                paymentInstrumentData = from.paymentInstrumentData?.let {
                    RetailerPaymentInstrumentData.fromRTRPaymentInstrumentData(
                        it
                    )
                },
                carrefourPaymentExtension = from.crfPaymentExtension?.let { RetailerCarrefourPaymentExtension.fromCarrefourExtension(it) },
                screenAppearanceManagement = from.management?.processingScreenVisibility?.let {
                    ScreenAppearanceManagement(
                        it
                    )
                },
                taxes = from.taxes?.let { RetailerTax.fromTaxList(it) },
                terminalVerificationResult = from.tvr,
                additionalAmounts = from.additionalAmount,
                transactionParameters = from.transactionParameters
            )
        }
    }

    /**
     * Returns null when isAnyFieldIsNotNull finds nothing set. Otherwise every field is mapped
     * back, including null ones, and each nested value goes through its own converter.
     */
    fun toMarketpayPaymentExtensions(): MarketpayPaymentExtensions? {
        return if (isAnyFieldIsNotNull()) {
            // paymentInstrumentType is parsed from its string form by a new
            // RTRPaymentInstrumentTypeTransformer on each call. Each tax in taxes is converted one
            // at a time with toTax.
            MarketpayPaymentExtensions(
                management = screenAppearanceManagement?.toManagement(),
                paymentInstrumentData = paymentInstrumentData?.toRTRPaymentInstrumentData(),
                storeCode = storeCode,
                checkData = checkData?.let { RetailerCheckData.toRTRCheckData(it) },
                paymentInstrumentType = paymentInstrumentType?.let { RTRPaymentInstrumentTypeTransformer().read(it) },
                merchantOption = merchantOption,
                issuerOption = issuerOption,
                cardAcquisitionReference = cardAcquisitionReference?.let {
                    // Maps the local names back to the protocol's transactionID and timeStamp.
                    RTRCardAcquisitionReference(
                        transactionID = it.transactionId, timeStamp = it.timestamp
                    )
                },
                operation = operation,
                bankId = bankId,
                applicationId = applicationId,
                panSequenceNumber = panSequenceNumber,
                paymentReceipt = RetailerPaymentReceipt.toRTRPaymentReceiptList(paymentReceipt),
                cardId2 = cardId2,
                productType = productType,
                crfPaymentExtension = carrefourPaymentExtension?.toCRFPaymentExtension(),
                taxes = taxes?.map { it.toTax() },
                additionalAmount = additionalAmounts,
                tvr = terminalVerificationResult,
                transactionParameters = transactionParameters
            )
        } else {
            // Example: RetailerMarketpayPaymentExtensions() with every default returns null here
            // instead of a MarketpayPaymentExtensions with no content.
            null
        }
    }

    /**
     * listOfNotNull drops the null fields, so the result is true when at least one field is
     * non-null. An empty list still counts as set. For example, taxes = emptyList() alone gives
     * true, so toMarketpayPaymentExtensions returns an object.
     */
    private fun isAnyFieldIsNotNull(): Boolean {
        return listOfNotNull(
            storeCode,
            merchantOption,
            issuerOption,
            cardAcquisitionReference,
            operation,
            applicationId,
            panSequenceNumber,
            paymentReceipt,
            paymentInstrumentType,
            paymentInstrumentData,
            checkData,
            bankId,
            cardId2,
            productType,
            carrefourPaymentExtension,
            screenAppearanceManagement,
            taxes,
            terminalVerificationResult,
            additionalAmounts,
            transactionParameters
        ).isNotEmpty()
    }
}
