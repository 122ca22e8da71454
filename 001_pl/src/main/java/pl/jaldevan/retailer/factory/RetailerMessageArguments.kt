/*
 * Holds the immutable argument bundles that callers fill in to request each kind of retailer
 * protocol message, with one data type per request. Every type derives from the sealed
 * RetailerMessageArguments, which implements the shared MessageArguments contract. Code that
 * receives MessageArguments can therefore narrow to this hierarchy and branch on the concrete
 * subtype with an exhaustive when. Card acquisition, payment and balance inquiry are nested sealed
 * groups, and the first two declare common properties that their members override.
 */
package pl.jaldevan.retailer.factory

import java.math.BigDecimal

import pl.jaldevan.nexo.retailerapi.AdditionalAmount
import pl.jaldevan.nexo.retailerapi.RTRCardAcquisitionReference
import pl.jaldevan.nexo.retailerapi.RTRPaymentType
import pl.jaldevan.nexo.retailerapi.RTRReconciliationType
import pl.jaldevan.nexo.retailerapi.TransactionParameter
import pl.jaldevan.protocol.shared.message.factory.MessageArguments
import pl.jaldevan.retailer.converter.utils.RetailerAdminExtension
import pl.jaldevan.retailer.converter.utils.RetailerCarrefourPaymentExtension
import pl.jaldevan.retailer.converter.utils.tax.RetailerTax
import pl.jaldevan.retailer.message.payment.PaymentType
import pl.jaldevan.util.domain.loyalty.LoyaltyHandlingType
import pl.jaldevan.util.domain.payment.PaymentAmounts
import pl.jaldevan.util.domain.transactionStatus.MessageReference

/**
 * Definition of all RetailerMessageArguments
 */
sealed class RetailerMessageArguments : MessageArguments {
    /**
     * Every field is nullable and defaults to null, so an empty constructor call is valid and
     * callers set only the values they have.
     */
    data class LoginRequestMessageArguments(
        val poiId: String? = null,
        val saleId: String? = null,
        val softwareVersion: String? = null,
        val providerId: String? = null,
        val applicationName: String? = null,
        val operatorLanguage: String? = null,
        val operatorId: String? = null,
        val transactionParameter: List<TransactionParameter>? = null
    ) : RetailerMessageArguments()

    /**
     * isMaintenanceAllowed has no default, so every logout must state it explicitly.
     */
    data class LogoutRequestMessageArguments(
        val isMaintenanceAllowed: Boolean
    ) : RetailerMessageArguments()

    /**
     * Both fields default to null; acquirerID is a list, so a single diagnosis request can carry
     * several acquirer ids.
     */
    data class DiagnosisRequestMessageArguments(
        val hostDiagnosisFlag: Boolean? = null,
        val acquirerID: List<String>? = null
    ) : RetailerMessageArguments()

    /**
     * messageReference is the only field and is required, so a status request cannot be built
     * without one.
     */
    data class StatusRequestMessageArguments(
        val messageReference: MessageReference
    ) : RetailerMessageArguments()

    /**
     * saleId defaults to null, so an abort can be built with no arguments.
     */
    data class AbortRequestMessageArguments(
        val saleId: String? = null
    ) : RetailerMessageArguments()

    /**
     * reconciliationType is the only required field; the acquirer list and the POI reconciliation
     * id are optional.
     */
    data class ReconciliationRequestMessageArguments(
        val reconciliationType: RTRReconciliationType,
        val acquirerID: List<String>? = null,
        val poiReconciliationId: String? = null
    ) : RetailerMessageArguments()

    /**
     * reversalReason falls back to the fixed string "Unable2Compl" when the caller gives none.
     * Because this defaulted parameter comes first, callers that want the default must pass the
     * original POI transaction id and the sale transaction id by name. Amount data is optional.
     */
    data class ReversalRequestMessageArguments(
        val reversalReason: String = "Unable2Compl",
        val originalPoiTransactionId: String,
        val saleTransactionId: String,
        val transactionAmountsData: TransactionAmountsData? = null
    ) : RetailerMessageArguments() {
        /**
         * currency is required whenever amount data is supplied, while forecastedAmount and
         * reversedAmount may each be null.
         */
        data class TransactionAmountsData(
            val forecastedAmount: BigDecimal? = null,
            val reversedAmount: BigDecimal? = null,
            val currency: String
        )
    }

    /**
     * Wraps a single required RetailerAdminExtension.
     */
    data class AdminRequestMessageArguments(
        val adminExtension: RetailerAdminExtension
    ) : RetailerMessageArguments()

    /**
     * Subclasses pass only saleTransactionId to this constructor. operatorId and operatorLanguage
     * are open and overridden, so reads through a CardAcquisitionMessageArguments reference return
     * the subclass values, not the null defaults declared here.
     */
    sealed class CardAcquisitionMessageArguments(
        open val saleTransactionId: String,
        open val operatorId: String? = null,
        open val operatorLanguage: String? = null
    ) : RetailerMessageArguments() {

        /**
         * loyaltyHandlingType is required here, besides the sale transaction id.
         */
        data class AcquisitionArguments(
            override val saleTransactionId: String,
            val loyaltyHandlingType: LoyaltyHandlingType,
            override val operatorId: String? = null,
            override val operatorLanguage: String? = null
        ) : CardAcquisitionMessageArguments(saleTransactionId)

        /**
         * paymentType here is RTRPaymentType defaulting to NORMAL, not the PaymentType used by the
         * payment group; paymentAmounts and loyaltyHandlingType are required.
         */
        data class DualTransactionArguments(
            val paymentAmounts: PaymentAmounts,
            override val saleTransactionId: String,
            val loyaltyHandlingType: LoyaltyHandlingType,
            val paymentType: RTRPaymentType = RTRPaymentType.NORMAL,
            val additionalAmount: List<AdditionalAmount>? = null,
            override val operatorId: String? = null,
            override val operatorLanguage: String? = null
        ) : CardAcquisitionMessageArguments(saleTransactionId)
    }

    /**
     * selectedMerchantId has no default at this level, so each subclass must forward it.
     * Subclasses forward saleTransactionId, paymentAmounts, paymentType, selectedMerchantId and
     * taxes, and they override all nine properties, so reads through this type always return the
     * subclass values.
     */
    sealed class PaymentRequestMessageArguments(
        open val saleTransactionId: String,
        open val paymentAmounts: PaymentAmounts,
        open val paymentType: PaymentType = PaymentType.NORMAL,
        open val selectedMerchantId: String?,
        open val processingScreenVisibility: Boolean? = null,
        open val taxes: List<RetailerTax>? = null,
        open val additionalAmount: List<AdditionalAmount>? = null,
        open val operatorId: String? = null,
        open val operatorLanguage: String? = null
    ) : RetailerMessageArguments() {

        /**
         * Adds an optional saleReferenceId and transactionParameters list to the common payment
         * fields.
         */
        data class RegularPaymentRequestMessageArguments(
            val saleReferenceId: String? = null,
            override val saleTransactionId: String,
            override val paymentAmounts: PaymentAmounts,
            override val paymentType: PaymentType = PaymentType.NORMAL,
            override val selectedMerchantId: String? = null,
            override val processingScreenVisibility: Boolean? = null,
            override val additionalAmount: List<AdditionalAmount>? = null,
            override val taxes: List<RetailerTax>? = null,
            override val operatorId: String? = null,
            override val operatorLanguage: String? = null,
            val transactionParameters: List<TransactionParameter>? = null
        ) : PaymentRequestMessageArguments(
            saleTransactionId,
            paymentAmounts,
            paymentType,
            selectedMerchantId,
            taxes = taxes
        )

        /**
         * loyaltyAccountId is nullable but has no default, so callers must pass it, even if only
         * as null.
         */
        data class PaymentWithCarrefourLoyaltyParameterArguments(
            val saleReferenceId: String? = null,
            override val saleTransactionId: String,
            override val paymentAmounts: PaymentAmounts,
            override val paymentType: PaymentType = PaymentType.NORMAL,
            val loyaltyAccountId: String?,
            val carrefourPaymentExtension: RetailerCarrefourPaymentExtension? = null,
            override val selectedMerchantId: String? = null,
            override val processingScreenVisibility: Boolean? = null,
            override val additionalAmount: List<AdditionalAmount>? = null,
            override val taxes: List<RetailerTax>? = null,
            override val operatorId: String? = null,
            override val operatorLanguage: String? = null
        ) : PaymentRequestMessageArguments(
            saleTransactionId,
            paymentAmounts,
            paymentType,
            selectedMerchantId,
            taxes = taxes
        )

        /**
         * cardAcquisitionReference is required on top of the common payment fields;
         * transactionParameters stays optional.
         */
        data class CardAcquisitionCompletionArguments(
            override val saleTransactionId: String,
            override val paymentAmounts: PaymentAmounts,
            override val paymentType: PaymentType = PaymentType.NORMAL,
            override val selectedMerchantId: String? = null,
            override val processingScreenVisibility: Boolean? = null,
            override val taxes: List<RetailerTax>? = null,
            override val additionalAmount: List<AdditionalAmount>? = null,
            val cardAcquisitionReference: RTRCardAcquisitionReference,
            override val operatorId: String? = null,
            override val operatorLanguage: String? = null,
            val transactionParameters: List<TransactionParameter>? = null
        ) : PaymentRequestMessageArguments(
            saleTransactionId,
            paymentAmounts,
            paymentType,
            selectedMerchantId,
            taxes = taxes
        )
    }

    /**
     * Unlike the card acquisition and payment groups, this group declares no shared properties.
     */
    sealed class BalanceInquiryRequestMessageArguments : RetailerMessageArguments() {

        /**
         * A data object is a single shared instance with no fields, so every regular balance
         * inquiry uses the same value.
         */
        data object RegularBalanceInquiryRetailerMessageArguments : BalanceInquiryRequestMessageArguments()

        /**
         * All three fields are nullable but have no defaults, so each one must be passed
         * explicitly, possibly as null.
         */
        data class CarrefourBalanceInquiryRetailerMessageArguments(
            val loyaltyId: String?,
            val productType: String?,
            val retailerCarrefourCouponDeduced: Int?
        ) : BalanceInquiryRequestMessageArguments()
    }
}
