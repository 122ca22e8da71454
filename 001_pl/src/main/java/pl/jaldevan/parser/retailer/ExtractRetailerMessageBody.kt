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
         * Returns the first non-null field in this order, so securityTrailer wins over any body
         * set alongside it. Reordering changes which field is returned when several are set.
         */
        internal fun extractResponseBody(message: RTRSaleToPOIResponse): Any? {
            return message.securityTrailer
                ?: message.loginResponse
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
        }

        /**
         * Same first-non-null rule as for responses, with its own order. securityTrailer is
         * checked first here too.
         */
        internal fun extractRequestBody(message: RTRSaleToPOIRequest): Any? {
            return message.securityTrailer
                ?: message.notificationRequest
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
        }
    }
}
