/*
 * Builds the header for a retailer message from the message's runtime class. pickHeader matches
 * the message against a fixed list of request, response and notification types, and from that
 * match it picks a category and a message type. getHeader then fills in the rest from constants
 * and the injected configuration. Only the login request differs: its own IDs can replace the
 * configured ones. Each call builds a new header and reads the configuration again.
 */
package pl.jaldevan.retailer.wrapper

import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.configuration.RetailerConfiguration
import pl.jaldevan.retailer.message.MessageCategory
import pl.jaldevan.retailer.message.MessageClass
import pl.jaldevan.retailer.message.MessageHeader
import pl.jaldevan.retailer.message.MessageType
import pl.jaldevan.retailer.message.notification.RetailerEventNotification
import pl.jaldevan.retailer.message.request.RetailerAbortRequest
import pl.jaldevan.retailer.message.request.RetailerAcquisitionRequest
import pl.jaldevan.retailer.message.request.RetailerAdminRequest
import pl.jaldevan.retailer.message.request.RetailerBalanceInquiryRequest
import pl.jaldevan.retailer.message.request.RetailerDiagnosisRequest
import pl.jaldevan.retailer.message.request.RetailerDisplayRequest
import pl.jaldevan.retailer.message.request.RetailerLoginRequest
import pl.jaldevan.retailer.message.request.RetailerLogoutRequest
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest
import pl.jaldevan.retailer.message.request.RetailerReconciliationRequest
import pl.jaldevan.retailer.message.request.RetailerReversalRequest
import pl.jaldevan.retailer.message.request.RetailerStoredValueRequest
import pl.jaldevan.retailer.message.request.RetailerTransactionStatusRequest
import pl.jaldevan.retailer.message.response.RetailerAcquisitionResponse
import pl.jaldevan.retailer.message.response.RetailerBalanceInquiryResponse
import pl.jaldevan.retailer.message.response.RetailerDiagnosisResponse
import pl.jaldevan.retailer.message.response.RetailerLoginResponse
import pl.jaldevan.retailer.message.response.RetailerLogoutResponse
import pl.jaldevan.retailer.message.response.RetailerPaymentResponse
import pl.jaldevan.retailer.message.response.RetailerReconciliationResponse
import pl.jaldevan.retailer.message.response.RetailerReversalResponse
import pl.jaldevan.retailer.message.response.RetailerStoredValueResponse
import pl.jaldevan.retailer.message.response.RetailerTransactionStatusResponse
import pl.jaldevan.retailer.message.response.admin.RetailerAdminResponse
import pl.jaldevan.retailer.wrapper.exception.MessageTypeMappingNotFoundException

/**
 * Holds no state apart from the configuration it is given, so one instance can serve any number of
 * calls.
 */
internal class MessageHeaderWrapper(private val retailerConfiguration: RetailerConfiguration) {
    /**
     * Example: a RetailerPaymentResponse goes to getResponseHeader(PAYMENT) and then to
     * getHeader(RESPONSE, PAYMENT). The result is a SERVICE header with category PAYMENT, type
     * RESPONSE and the configured sale and POI IDs.
     */
    fun pickHeader(domainMessage: DomainMessage): MessageHeader {
        // Branches are tested from top to bottom and the first matching is-check wins, so a
        // subtype of two listed classes gets the earlier branch. Display and abort appear here
        // only as requests; any class not listed throws MessageTypeMappingNotFoundException.
        return when (domainMessage) {
            is RetailerEventNotification -> getNotificationHeader()
            is RetailerDiagnosisRequest -> getRequestHeader(MessageCategory.DIAGNOSIS)
            is RetailerDiagnosisResponse -> getResponseHeader(MessageCategory.DIAGNOSIS)
            is RetailerDisplayRequest -> getRequestHeader(MessageCategory.DISPLAY)
            is RetailerLoginRequest -> getLoginRequestHeader(domainMessage)
            is RetailerLoginResponse -> getResponseHeader(MessageCategory.LOGIN)
            is RetailerLogoutRequest -> getRequestHeader(MessageCategory.LOGOUT)
            is RetailerLogoutResponse -> getResponseHeader(MessageCategory.LOGOUT)
            is RetailerPaymentRequest -> getRequestHeader(MessageCategory.PAYMENT)
            is RetailerPaymentResponse -> getResponseHeader(MessageCategory.PAYMENT)
            is RetailerAcquisitionRequest -> getRequestHeader(MessageCategory.CARDACQUISITION)
            is RetailerAcquisitionResponse -> getResponseHeader(MessageCategory.CARDACQUISITION)
            is RetailerTransactionStatusRequest -> getRequestHeader(MessageCategory.TRANSACTIONSTATUS)
            is RetailerTransactionStatusResponse -> getResponseHeader(MessageCategory.TRANSACTIONSTATUS)
            is RetailerAbortRequest -> getRequestHeader(MessageCategory.ABORT)
            is RetailerAdminRequest -> getRequestHeader(MessageCategory.ADMIN)
            is RetailerAdminResponse -> getResponseHeader(MessageCategory.ADMIN)
            is RetailerReversalRequest -> getRequestHeader(MessageCategory.REVERSAL)
            is RetailerReversalResponse -> getResponseHeader(MessageCategory.REVERSAL)
            is RetailerBalanceInquiryRequest -> getRequestHeader(MessageCategory.BALANCEINQUIRY)
            is RetailerBalanceInquiryResponse -> getResponseHeader(MessageCategory.BALANCEINQUIRY)
            is RetailerReconciliationRequest -> getRequestHeader(MessageCategory.RECONCILIATION)
            is RetailerReconciliationResponse -> getResponseHeader(MessageCategory.RECONCILIATION)
            is RetailerStoredValueRequest -> getRequestHeader(MessageCategory.STOREDVALUE)
            is RetailerStoredValueResponse -> getResponseHeader(MessageCategory.STOREDVALUE)
            else -> throw MessageTypeMappingNotFoundException(domainMessage::class)
        }
    }

    /**
     * Notifications always get the pair NOTIFICATION type and EVENT category.
     */
    private fun getNotificationHeader(): MessageHeader {
        return getHeader(MessageType.NOTIFICATION, MessageCategory.EVENT)
    }

    /**
     * Example: if poiId is null and saleId is set, the POI ID comes from the configuration and the
     * sale ID from the request, because each field falls back on its own.
     */
    private fun getLoginRequestHeader(request: RetailerLoginRequest): MessageHeader {
        // IDs carried by the request take precedence over the configured ones
        val poiID = request.poiId ?: retailerConfiguration.poiID
        val saleID = request.saleId ?: retailerConfiguration.saleID
        // Uses the same positional order as getHeader, with saleID before poiID in the last two
        // slots; keep both builders in step if MessageHeader's parameters change.
        return MessageHeader(
            "3.1",
            MessageClass.SERVICE,
            MessageCategory.LOGIN,
            MessageType.REQUEST,
            "0",
            null,
            saleID,
            poiID
        )
    }

    /**
     * This function and getRequestHeader only fix the message type and leave the rest to
     * getHeader.
     */
    private fun getResponseHeader(messageCategory: MessageCategory): MessageHeader {
        return getHeader(MessageType.RESPONSE, messageCategory)
    }

    private fun getRequestHeader(messageCategory: MessageCategory): MessageHeader {
        return getHeader(MessageType.REQUEST, messageCategory)
    }

    private fun getHeader(
        messageType: MessageType,
        messageCategory: MessageCategory
    ): MessageHeader {
        // Every header other than the login one shares these values; only category and type vary,
        // and the IDs always come from the configuration.
        return MessageHeader(
            "3.1",
            MessageClass.SERVICE,
            messageCategory,
            messageType,
            "0",
            null,
            retailerConfiguration.saleID,
            retailerConfiguration.poiID
        )
    }
}
