/*
 * Wraps one retailer API message object, together with a converted header, into a sale-to-POI
 * request or response envelope. Each packing method checks the runtime type of the message with a
 * when expression. The matching branch fills exactly one named payload field of the envelope plus
 * messageHeader, and leaves the other constructor parameters to their defaults. A type with no
 * branch falls through to throwInvalidSchemaException, which throws IllegalStateException. The
 * class keeps no state, so the methods can be called in any order.
 */
package pl.jaldevan.retailer.parser

import pl.jaldevan.nexo.retailerapi.RTRAbortRequest
import pl.jaldevan.nexo.retailerapi.RTRBalanceInquiryRequest
import pl.jaldevan.nexo.retailerapi.RTRBalanceInquiryResponse
import pl.jaldevan.nexo.retailerapi.RTRCardAcquisitionRequest
import pl.jaldevan.nexo.retailerapi.RTRCardAcquisitionResponse
import pl.jaldevan.nexo.retailerapi.RTRLoginRequest
import pl.jaldevan.nexo.retailerapi.RTRLoginResponse
import pl.jaldevan.nexo.retailerapi.RTRLogoutRequest
import pl.jaldevan.nexo.retailerapi.RTRLogoutResponse
import pl.jaldevan.nexo.retailerapi.RTRPaymentRequest
import pl.jaldevan.nexo.retailerapi.RTRPaymentResponse
import pl.jaldevan.nexo.retailerapi.RTRReconciliationRequest
import pl.jaldevan.nexo.retailerapi.RTRReconciliationResponse
import pl.jaldevan.nexo.retailerapi.RTRReversalRequest
import pl.jaldevan.nexo.retailerapi.RTRReversalResponse
import pl.jaldevan.nexo.retailerapi.RTRSaleToPOIRequest
import pl.jaldevan.nexo.retailerapi.RTRSaleToPOIResponse
import pl.jaldevan.nexo.retailerapi.RTRSecurityTrailer
import pl.jaldevan.nexo.retailerapi.RTRStoredValueRequest
import pl.jaldevan.nexo.retailerapi.RTRStoredValueResponse
import pl.jaldevan.nexo.retailerapi.RTRTransactionStatusRequest
import pl.jaldevan.nexo.retailerapi.RTRTransactionStatusResponse
import pl.jaldevan.nexo.retailerapi.admin.RTRAdminRequest
import pl.jaldevan.nexo.retailerapi.admin.RTRAdminResponse
import pl.jaldevan.nexo.retailerapi.diagnosis.RTRDiagnosisRequest
import pl.jaldevan.nexo.retailerapi.diagnosis.RTRDiagnosisResponse
import pl.jaldevan.nexo.retailerapi.intermediate.RTRDisplayRequest
import pl.jaldevan.nexo.retailerapi.intermediate.RTRDisplayResponse
import pl.jaldevan.nexo.retailerapi.notification.RTREventNotification
import pl.jaldevan.retailer.message.MessageHeader

/**
 * Holds no fields, so one instance can pack any number of messages and each call does its own
 * header conversion.
 */
internal class RetailerMessagePacker {
    /**
     * The message is typed Any, so an unsupported payload is only caught at runtime by the else
     * branch. For example, an RTRLoginRequest comes back as an envelope whose loginRequest is that
     * object and whose messageHeader is messageHeader.toRTRMessageHeader(). A new request type
     * needs its own branch here, or packing it throws.
     */
    fun packSupportedRequest(
        message: Any,
        messageHeader: MessageHeader
    ): RTRSaleToPOIRequest {
        // The is checks run from top to bottom and the first match wins, so for an object that is
        // an instance of two listed types, the earlier branch decides which envelope field gets
        // it. RTRSecurityTrailer and RTREventNotification are request-side payloads that appear in
        // both packing methods.
        return when (message) {
            is RTRPaymentRequest -> RTRSaleToPOIRequest(
                messageHeader = messageHeader.toRTRMessageHeader(),
                paymentRequest = message
            )
            is RTRDisplayRequest -> RTRSaleToPOIRequest(
                messageHeader = messageHeader.toRTRMessageHeader(),
                displayRequest = message
            )
            is RTRLoginRequest -> RTRSaleToPOIRequest(
                messageHeader = messageHeader.toRTRMessageHeader(),
                loginRequest = message
            )
            is RTRLogoutRequest -> RTRSaleToPOIRequest(
                messageHeader = messageHeader.toRTRMessageHeader(),
                logoutRequest = message
            )
            is RTRSecurityTrailer -> RTRSaleToPOIRequest(
                messageHeader = messageHeader.toRTRMessageHeader(),
                securityTrailer = message
            )
            is RTREventNotification -> RTRSaleToPOIRequest(
                messageHeader = messageHeader.toRTRMessageHeader(),
                notificationRequest = message
            )
            is RTRAbortRequest -> RTRSaleToPOIRequest(
                messageHeader = messageHeader.toRTRMessageHeader(),
                abortRequest = message
            )
            is RTRCardAcquisitionRequest -> RTRSaleToPOIRequest(
                messageHeader = messageHeader.toRTRMessageHeader(),
                cardAcquisitionRequest = message
            )
            is RTRReversalRequest -> RTRSaleToPOIRequest(
                messageHeader = messageHeader.toRTRMessageHeader(),
                reversalRequest = message
            )
            is RTRTransactionStatusRequest -> RTRSaleToPOIRequest(
                messageHeader = messageHeader.toRTRMessageHeader(),
                transactionStatusRequest = message
            )
            is RTRReconciliationRequest -> RTRSaleToPOIRequest(
                messageHeader = messageHeader.toRTRMessageHeader(),
                reconciliationRequest = message
            )
            is RTRDiagnosisRequest -> RTRSaleToPOIRequest(
                messageHeader = messageHeader.toRTRMessageHeader(),
                diagnosisRequest = message
            )
            is RTRAdminRequest -> RTRSaleToPOIRequest(
                messageHeader = messageHeader.toRTRMessageHeader(),
                adminRequest = message
            )
            is RTRBalanceInquiryRequest -> RTRSaleToPOIRequest(
                messageHeader = messageHeader.toRTRMessageHeader(),
                balanceInquiryRequest = message
            )
            is RTRStoredValueRequest -> RTRSaleToPOIRequest(
                messageHeader = messageHeader.toRTRMessageHeader(),
                storedValueRequest = message
            )
            else -> throwInvalidSchemaException(message)
        }
    }

    /**
     * Mirrors packSupportedRequest for the response envelope. The target fields carry a Response
     * suffix here (the request ones a Request suffix), so branches cannot be copied across without
     * renaming the field.
     */
    fun packSupportedResponse(
        message: Any,
        messageHeader: MessageHeader
    ): RTRSaleToPOIResponse {
        // The same dispatch is used for responses. Note that RTREventNotification is placed in
        // notificationResponse here, while the request method places it in notificationRequest, so
        // the envelope type alone decides its field.
        return when (message) {
            is RTRSecurityTrailer -> RTRSaleToPOIResponse(
                messageHeader = messageHeader.toRTRMessageHeader(),
                securityTrailer = message
            )
            is RTRLoginResponse -> RTRSaleToPOIResponse(
                messageHeader = messageHeader.toRTRMessageHeader(),
                loginResponse = message
            )
            is RTRPaymentResponse -> RTRSaleToPOIResponse(
                messageHeader = messageHeader.toRTRMessageHeader(),
                paymentResponse = message
            )
            is RTRCardAcquisitionResponse -> RTRSaleToPOIResponse(
                messageHeader = messageHeader.toRTRMessageHeader(),
                cardAcquisitionResponse = message
            )
            is RTRReversalResponse -> RTRSaleToPOIResponse(
                messageHeader = messageHeader.toRTRMessageHeader(),
                reversalResponse = message
            )
            is RTRTransactionStatusResponse -> RTRSaleToPOIResponse(
                messageHeader = messageHeader.toRTRMessageHeader(),
                transactionStatusResponse = message
            )
            is RTRReconciliationResponse -> RTRSaleToPOIResponse(
                messageHeader = messageHeader.toRTRMessageHeader(),
                reconciliationResponse = message
            )
            is RTRLogoutResponse -> RTRSaleToPOIResponse(
                messageHeader = messageHeader.toRTRMessageHeader(),
                logoutResponse = message
            )
            is RTREventNotification -> RTRSaleToPOIResponse(
                messageHeader = messageHeader.toRTRMessageHeader(),
                notificationResponse = message
            )
            is RTRDisplayResponse -> RTRSaleToPOIResponse(
                messageHeader = messageHeader.toRTRMessageHeader(),
                displayResponse = message
            )
            is RTRDiagnosisResponse -> RTRSaleToPOIResponse(
                messageHeader = messageHeader.toRTRMessageHeader(),
                diagnosisResponse = message
            )
            is RTRAdminResponse -> RTRSaleToPOIResponse(
                messageHeader = messageHeader.toRTRMessageHeader(),
                adminResponse = message
            )
            is RTRBalanceInquiryResponse -> RTRSaleToPOIResponse(
                messageHeader = messageHeader.toRTRMessageHeader(),
                balanceInquiryResponse = message
            )
            is RTRStoredValueResponse -> RTRSaleToPOIResponse(
                messageHeader = messageHeader.toRTRMessageHeader(),
                storedValueResponse = message
            )
            else -> throwInvalidSchemaException(message)
        }
    }

    /**
     * Returning Nothing lets this call serve as the else result of both when expressions without
     * breaking their envelope return types.
     */
    private fun throwInvalidSchemaException(message: Any): Nothing {
        // KClass.simpleName is null for anonymous objects, in which case the message reads "null"
        // instead of a type name.
        val messageName = message::class.simpleName
        // The class is final, so this always resolves to the packer's own class name.
        val packerName = this::class.simpleName
        throw IllegalStateException("It seems you forgot to declare: $messageName branch in $packerName packer class")
    }
}
