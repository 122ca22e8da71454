package pl.jaldevan.parser.retailer

import pl.jaldevan.nexo.retailerapi.RTRSaleToPOIRequest
import pl.jaldevan.nexo.retailerapi.RTRSaleToPOIResponse

/**
 * Finds the single body carried by a retailer message envelope, or null when none is set.
 */
class ExtractRetailerMessageBody {

    @Throws(RetailerMessageNotSupportedException::class)
    fun tryToExtractResponse(message: RTRSaleToPOIResponse): Any? {
        return extractResponseBody(message)
    }

    @Throws(RetailerMessageNotSupportedException::class)
    fun tryToExtractRequest(message: RTRSaleToPOIRequest): Any? {
        return extractRequestBody(message)
    }

    internal companion object {

        /**
         * Returns the first non-null body field in this order; securityTrailer is returned only
         * when no other body is set. Reordering changes which field is returned when several are set.
         */
        internal fun extractResponseBody(message: RTRSaleToPOIResponse): Any? {
            return message.loginResponse
                ?: message.paymentResponse
                ?: message.cardAcquisitionResponse
                ?: message.reversalResponse
                ?: message.transactionStatusResponse
                ?: message.reconciliationResponse
                ?: message.logoutResponse
                ?: message.notificationResponse
                ?: message.displayResponse
                ?: message.storedValueResponse
                ?: message.diagnosisResponse
                ?: message.adminResponse
                ?: message.balanceInquiryResponse
                ?: message.securityTrailer
        }

        /**
         * Same first-non-null rule as for responses, with its own order. securityTrailer is
         * checked last here too.
         */
        internal fun extractRequestBody(message: RTRSaleToPOIRequest): Any? {
            return message.notificationRequest
                ?: message.loginRequest
                ?: message.logoutRequest
                ?: message.paymentRequest
                ?: message.abortRequest
                ?: message.cardAcquisitionRequest
                ?: message.reversalRequest
                ?: message.transactionStatusRequest
                ?: message.reconciliationRequest
                ?: message.storedValueRequest
                ?: message.displayRequest
                ?: message.diagnosisRequest
                ?: message.adminRequest
                ?: message.balanceInquiryRequest
                ?: message.securityTrailer
        }
    }
}
