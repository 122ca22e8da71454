/*
 * Translates a retailer payment response into the fields of a Concerte action: an outcome status,
 * an authorization code, an action type and a numeric currency. Each function is a stateless
 * extension on the response and can be called in any order. Three of them branch on the error,
 * partial and success response classes, while the currency function reads `paymentResult` straight
 * from the base type. Missing nested data makes a function return null, or UNKNOWN for the action
 * type, rather than throw.
 */
package pl.jaldevan.concerte.conversion.extension

import pl.jaldevan.concerte.message.shared.ConcerteActionStatus
import pl.jaldevan.concerte.message.shared.tags.ConcerteActionType
import pl.jaldevan.nexo.retailerapi.RTRErrorConditionType
import pl.jaldevan.nexo.retailerapi.RTRPaymentType
import pl.jaldevan.protocol.util.ConversionUtil
import pl.jaldevan.retailer.message.response.ErrorRetailerPaymentResponse
import pl.jaldevan.retailer.message.response.PartialRetailerPaymentResponse
import pl.jaldevan.retailer.message.response.RetailerPaymentResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerPaymentResponse

object PaymentTransactionConversionUtils {
    /**
     * Partial and success responses both count as completed transactions. Only error responses are
     * split further, by their `additionalExceptionInfo`.
     */
    fun RetailerPaymentResponse.extractOperationStatus(): ConcerteActionStatus {
        return when (this) {
            is ErrorRetailerPaymentResponse -> when (additionalExceptionInfo) {
                // An error with no condition is treated as a request that never ran.
                null -> ConcerteActionStatus.NOT_CARRIED_OUT
                // Conditions from BUSY through REFUSAL report that the terminal handled the
                // request without completing a payment.
                RTRErrorConditionType.BUSY -> ConcerteActionStatus.REQUEST_PROCESSED
                RTRErrorConditionType.CANCEL -> ConcerteActionStatus.REQUEST_PROCESSED
                RTRErrorConditionType.DEVICEOUT -> ConcerteActionStatus.REQUEST_PROCESSED
                RTRErrorConditionType.INSERTEDCARD -> ConcerteActionStatus.REQUEST_PROCESSED
                RTRErrorConditionType.INPROGRESS -> ConcerteActionStatus.REQUEST_PROCESSED
                RTRErrorConditionType.PAYMENTRESTRICTION -> ConcerteActionStatus.REQUEST_PROCESSED
                RTRErrorConditionType.REFUSAL -> ConcerteActionStatus.REQUEST_PROCESSED
                // The remaining conditions, such as a wrong PIN or an unreachable host, report
                // that the request was not carried out.
                RTRErrorConditionType.ABORTED -> ConcerteActionStatus.NOT_CARRIED_OUT
                RTRErrorConditionType.LOGGEDOUT -> ConcerteActionStatus.NOT_CARRIED_OUT
                RTRErrorConditionType.MESSAGEFORMAT -> ConcerteActionStatus.NOT_CARRIED_OUT
                RTRErrorConditionType.NOTALLOWED -> ConcerteActionStatus.NOT_CARRIED_OUT
                RTRErrorConditionType.NOTFOUND -> ConcerteActionStatus.NOT_CARRIED_OUT
                RTRErrorConditionType.UNAVAILABLEDEVICE -> ConcerteActionStatus.NOT_CARRIED_OUT
                RTRErrorConditionType.UNAVAILABLESERVICE -> ConcerteActionStatus.NOT_CARRIED_OUT
                RTRErrorConditionType.INVALIDCARD -> ConcerteActionStatus.NOT_CARRIED_OUT
                RTRErrorConditionType.UNREACHABLEHOST -> ConcerteActionStatus.NOT_CARRIED_OUT
                RTRErrorConditionType.WRONGPIN -> ConcerteActionStatus.NOT_CARRIED_OUT
            }

            is PartialRetailerPaymentResponse -> ConcerteActionStatus.TRANSACTION_COMPLETED

            is SuccessRetailerPaymentResponse -> ConcerteActionStatus.TRANSACTION_COMPLETED
        }
    }

    /**
     * Every response class reads the approval code from the same nested path, so any null link
     * along it yields null.
     */
    fun RetailerPaymentResponse.extractAuthCode(): String? {
        val approvalCode = when (this) {
            is ErrorRetailerPaymentResponse -> this.paymentResult?.paymentAcquirerData?.approvalCode
            is PartialRetailerPaymentResponse -> this.paymentResult?.paymentAcquirerData?.approvalCode
            is SuccessRetailerPaymentResponse -> this.paymentResult?.paymentAcquirerData?.approvalCode
        }

        // An empty code becomes null, so callers see the same result for "" and for a missing
        // code. For example, "A1" is returned unchanged.
        return approvalCode.takeIf { it?.isNotEmpty() == true }
    }

    fun RetailerPaymentResponse.extractPaymentType(): ConcerteActionType {
        val paymentType = when (this) {
            is ErrorRetailerPaymentResponse -> this.paymentResult?.paymentType
            is PartialRetailerPaymentResponse -> this.paymentResult?.paymentType
            is SuccessRetailerPaymentResponse -> this.paymentResult?.paymentType
        }
        // A null payment type, meaning no payment result or no type in it, goes to the `else`
        // branch and becomes UNKNOWN, as does any type not listed.
        return when (paymentType) {
            // Standard
            RTRPaymentType.NORMAL -> ConcerteActionType.DEBIT
            RTRPaymentType.REFUND -> ConcerteActionType.CREDIT
            // PreAuthorization
            RTRPaymentType.FIRSTRESERVATION -> ConcerteActionType.PRE_AUTO
            RTRPaymentType.COMPLETION -> ConcerteActionType.VALID_PRE_AUTO
            // All other payment types, or none
            else -> ConcerteActionType.UNKNOWN
        }
    }

    /**
     * Any missing link in the chain returns null before `ConversionUtil.getCurrencyCode` is
     * called.
     */
    fun RetailerPaymentResponse.extractCurrency(): Int? {
        return paymentResult
            ?.amountsResp
            ?.currency
            ?.let { ConversionUtil.getCurrencyCode(it) }
            ?.toInt()
    }
}
