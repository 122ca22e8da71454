/*
 * Turns a Concerte payment request into one of three retailer requests, chosen by its action type.
 * Debit, credit, pre-authorisation and validation of a pre-authorisation become a payment request.
 * Cancellation and cancellation of a pre-authorisation become a reversal, and duplicate becomes a
 * transaction status request. Every other action type raises IllegalArgumentException. The payment
 * path gets its sale reference, currency, amount and payment type from private helpers that each
 * switch on the same action type. No state is kept between calls, and each generated timestamp is
 * the clock's value at conversion time.
 */
package pl.jaldevan.concerte.conversion.extension.request

import java.time.LocalDateTime

import pl.jaldevan.concerte.message.request.ConcertPaymentRequest
import pl.jaldevan.concerte.message.shared.tags.ConcerteActionType
import pl.jaldevan.nexo.retailerapi.RTRReversalReason
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.converter.utls.RetailerAmountsReq
import pl.jaldevan.protocol.converter.utls.RetailerMessageReference
import pl.jaldevan.protocol.converter.utls.RetailerPaymentTransaction
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.util.ConversionUtil
import pl.jaldevan.retailer.RetailerRequest
import pl.jaldevan.retailer.converter.utils.RetailerOriginalPoiTransactionCancellation
import pl.jaldevan.retailer.converter.utils.RetailerPaymentData
import pl.jaldevan.retailer.converter.utils.RetailerSaleData
import pl.jaldevan.retailer.converter.utils.RetailerSponsoredMerchant
import pl.jaldevan.retailer.converter.utils.RetailerTransactionId
import pl.jaldevan.retailer.message.payment.PaymentType
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest
import pl.jaldevan.retailer.message.request.RetailerReversalRequest
import pl.jaldevan.retailer.message.request.RetailerTransactionStatusRequest

class ConcerteDebitInterprotocolConversion : InterProtocolConversionContract<ConcertPaymentRequest, RetailerRequest> {
    /**
     * This checks only the message class. A payment request with an unsupported action type still
     * passes here and fails later in convert.
     */
    override fun shouldBeConverted(message: DomainMessage): Boolean = message is ConcertPaymentRequest

    override fun convert(message: ConcertPaymentRequest): RetailerRequest {
        // The when lists every constant and has no else branch. Adding a constant to
        // ConcerteActionType therefore stops compilation until it is routed here.
        return when (message.paymentType) {
            ConcerteActionType.DEBIT -> convertToPaymentRequest(message)
            ConcerteActionType.CREDIT -> convertToPaymentRequest(message)
            ConcerteActionType.CANCELLATION -> convertToReversalRequest(message)
            ConcerteActionType.DUPLICATE -> convertToGetTransactionStatusRequest(message)
            ConcerteActionType.PRE_AUTO -> convertToPaymentRequest(message)
            ConcerteActionType.VALID_PRE_AUTO -> convertToPaymentRequest(message)
            ConcerteActionType.CANCEL_PRE_AUTO -> convertToReversalRequest(message)

            ConcerteActionType.APPLICATION_SELECTION,
            ConcerteActionType.REMOTE_COLLECTION,
            ConcerteActionType.MENU_DISPLAY,
            ConcerteActionType.DISPLAY_QUESTION,
            ConcerteActionType.IDENTIFICATION,
            ConcerteActionType.PRINT_BUFFER,
            ConcerteActionType.UNKNOWN -> throw IllegalArgumentException("ActionType ${message.paymentType} incorrect")

        }
    }

    /**
     * This is public, but mapPaymentType throws for anything other than DEBIT, CREDIT, PRE_AUTO
     * and VALID_PRE_AUTO. Calling it directly with, for example, CANCELLATION raises
     * IllegalArgumentException.
     */
    fun convertToPaymentRequest(message: ConcertPaymentRequest): RetailerRequest {
        return RetailerPaymentRequest(
            RetailerSaleData(
                RetailerTransactionId(message.tillNumber, LocalDateTime.now().toString()),
                this.getSaleReferenceId(message),
                sponsoredMerchant = message.selectedMerchantId?.let {
                    // A sponsored merchant is built only when selectedMerchantId is set, and the
                    // id goes in the fourth argument. Without an id, sponsoredMerchant stays null.
                    RetailerSponsoredMerchant("ConcerteProvidenMerchant", "0", "0", it, null)
                }
            ),
            RetailerPaymentTransaction(
                RetailerAmountsReq(
                    this.getCurrency(message),
                    this.getFormattedAmount(message)
                )
            ),
            RetailerPaymentData(
                paymentType = this.mapPaymentType(message.paymentType)
            )
        )
    }

    /**
     * The amount is formatted against the currency found by numeric code. If that lookup returns
     * null, the !! throws NullPointerException before any request is built.
     */
    private fun getFormattedAmount(message: ConcertPaymentRequest) =
        ConversionUtil.formatAmount(message.amount, ConversionUtil.findCurrencyByNumericCode(message.currencyCode)!!)

    private fun getCurrency(message: ConcertPaymentRequest) =
        ConversionUtil.getCurrencyAlpha(message.currencyCode)

    /**
     * The original transaction id pairs referenceNumber with the current time, not the time of the
     * original transaction, and is null when there is no reference number. The reversal reason is
     * UNABLE2COMPL for both cancellation kinds.
     */
    fun convertToReversalRequest(message: ConcertPaymentRequest): RetailerRequest =
        RetailerReversalRequest(
            RetailerOriginalPoiTransactionCancellation(
                originalPoiTransactionId = message.referenceNumber?.let {
                    RetailerTransactionId(it, LocalDateTime.now().toString())
                }
            ),
            RTRReversalReason.UNABLE2COMPL.value
        )

    /**
     * Nothing from the incoming message is used. The status request carries a
     * RetailerMessageReference built with its no-argument constructor.
     */
    fun convertToGetTransactionStatusRequest(message: ConcertPaymentRequest): RetailerRequest =
        RetailerTransactionStatusRequest(
            RetailerMessageReference()
        )

    // Only the validation of a pre-authorisation refers to an earlier transaction
    private fun getSaleReferenceId(message: ConcertPaymentRequest): String? =
        when (message.paymentType) {
            ConcerteActionType.VALID_PRE_AUTO -> message.referenceNumber
            ConcerteActionType.DEBIT,
            ConcerteActionType.CREDIT,
            ConcerteActionType.CANCELLATION,
            ConcerteActionType.PRE_AUTO,
            ConcerteActionType.CANCEL_PRE_AUTO,
            ConcerteActionType.DUPLICATE,
            ConcerteActionType.APPLICATION_SELECTION,
            ConcerteActionType.REMOTE_COLLECTION,
            ConcerteActionType.MENU_DISPLAY,
            ConcerteActionType.DISPLAY_QUESTION,
            ConcerteActionType.IDENTIFICATION,
            ConcerteActionType.PRINT_BUFFER,
            ConcerteActionType.UNKNOWN -> null
        }

    /**
     * This is used only on the payment path. For example, CREDIT gives REFUND, and VALID_PRE_AUTO
     * gives COMPLETION, whose earlier transaction is identified by getSaleReferenceId.
     */
    private fun mapPaymentType(paymentType: ConcerteActionType): PaymentType {
        return when (paymentType) {
            ConcerteActionType.DEBIT -> PaymentType.NORMAL
            ConcerteActionType.CREDIT -> PaymentType.REFUND
            ConcerteActionType.PRE_AUTO -> PaymentType.FIRSTRESERVATION
            ConcerteActionType.VALID_PRE_AUTO -> PaymentType.COMPLETION

            ConcerteActionType.CANCELLATION,
            ConcerteActionType.DUPLICATE,
            ConcerteActionType.CANCEL_PRE_AUTO,
            ConcerteActionType.APPLICATION_SELECTION,
            ConcerteActionType.REMOTE_COLLECTION,
            ConcerteActionType.MENU_DISPLAY,
            ConcerteActionType.DISPLAY_QUESTION,
            ConcerteActionType.IDENTIFICATION,
            ConcerteActionType.PRINT_BUFFER,
            ConcerteActionType.UNKNOWN -> throw IllegalArgumentException("${paymentType.name} can't be mapped to retailer payment type")
        }
    }
}
