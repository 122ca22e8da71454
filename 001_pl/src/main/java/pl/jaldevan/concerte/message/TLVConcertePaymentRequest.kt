/*
 * Holds a payment request as one immutable value built from typed tag objects: six are required
 * and the rest may be left out. Being a data class, it gets value equality, and copy() can change
 * single tags without rebuilding the others.
 */
package pl.jaldevan.concerte.message

import pl.jaldevan.concerte.tags.TLVActionType
import pl.jaldevan.concerte.tags.TLVAmount
import pl.jaldevan.concerte.tags.TLVApplicationSelection
import pl.jaldevan.concerte.tags.TLVAuthorisationRequest
import pl.jaldevan.concerte.tags.TLVCashRegisterProtocolId
import pl.jaldevan.concerte.tags.TLVCurrency
import pl.jaldevan.concerte.tags.TLVCustomerEmailCashier
import pl.jaldevan.concerte.tags.TLVCustomerMobileCashier
import pl.jaldevan.concerte.tags.TLVMerchantId
import pl.jaldevan.concerte.tags.TLVPartialPayment
import pl.jaldevan.concerte.tags.TLVPrivateData
import pl.jaldevan.concerte.tags.TLVProtocolVersion
import pl.jaldevan.concerte.tags.TLVReadingMode
import pl.jaldevan.concerte.tags.TLVResponseTime
import pl.jaldevan.concerte.tags.TLVTicketManagement
import pl.jaldevan.concerte.tags.TLVTillNumber
import pl.jaldevan.concerte.tags.TLVTransactionReferenceNumber

data class TLVConcertePaymentRequest(
    val protocolVersion: TLVProtocolVersion,
    val cashRegisterProtocolId: TLVCashRegisterProtocolId,
    val tillNumber: TLVTillNumber,
    val amount: TLVAmount,
    val actionType: TLVActionType,
    val currencyCode: TLVCurrency,

    val application: TLVApplicationSelection? = null,
    val readingMode: TLVReadingMode? = null,
    val responseTime: TLVResponseTime? = null,
    val authorisationType: TLVAuthorisationRequest? = null,
    val partialPayment: TLVPartialPayment? = null,
    val privateField: TLVPrivateData? = null,
    val merchantContractNumber: TLVMerchantId? = null,
    val referenceNumber: TLVTransactionReferenceNumber? = null,
    val ticketManagement: TLVTicketManagement? = null,
    val carrierPhoneNumber: TLVCustomerMobileCashier? = null,
    val carrierEmailAddress: TLVCustomerEmailCashier? = null
) {
    /**
     * The empty companion gives a receiver for extension functions called on the class name, such
     * as factory or parse helpers.
     */
    companion object
}
