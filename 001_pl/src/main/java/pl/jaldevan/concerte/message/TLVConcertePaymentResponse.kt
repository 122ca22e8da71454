/*
 * Holds one payment response as typed tag values, one property per tag: the eight leading tags
 * must always be supplied, while every later one is nullable and stays null when the caller leaves
 * it out.
 */
package pl.jaldevan.concerte.message

import pl.jaldevan.concerte.tags.TLVActionStatus
import pl.jaldevan.concerte.tags.TLVActionType
import pl.jaldevan.concerte.tags.TLVAdditionalActionStatus
import pl.jaldevan.concerte.tags.TLVAmount
import pl.jaldevan.concerte.tags.TLVApplicationSelection
import pl.jaldevan.concerte.tags.TLVAuthorisationNumber
import pl.jaldevan.concerte.tags.TLVCardId
import pl.jaldevan.concerte.tags.TLVCashRegisterProtocolId
import pl.jaldevan.concerte.tags.TLVCmc7Track
import pl.jaldevan.concerte.tags.TLVCurrency
import pl.jaldevan.concerte.tags.TLVExpiryDate
import pl.jaldevan.concerte.tags.TLVFNCIResponse
import pl.jaldevan.concerte.tags.TLVGuaranteedResponse
import pl.jaldevan.concerte.tags.TLVMerchantId
import pl.jaldevan.concerte.tags.TLVPanNumber
import pl.jaldevan.concerte.tags.TLVPanType
import pl.jaldevan.concerte.tags.TLVPrivateData
import pl.jaldevan.concerte.tags.TLVProtocolVersion
import pl.jaldevan.concerte.tags.TLVReadingMode
import pl.jaldevan.concerte.tags.TLVTicketConstructed
import pl.jaldevan.concerte.tags.TLVTillNumber
import pl.jaldevan.concerte.tags.TLVTransactionReferenceNumber

/**
 * As a data class, two responses are equal only when every tag property is equal, so equality and
 * hashing rest on each tag type's own equals and hashCode. Callers not using named arguments must
 * pass the eight required tags first, in this order. Optional tags are easiest to give by name,
 * and copy can replace single tags.
 */
data class TLVConcertePaymentResponse(
    val protocolVersion: TLVProtocolVersion,
    val cashRegisterProtocolId: TLVCashRegisterProtocolId,
    val actionStatus: TLVActionStatus,
    val tillNumber: TLVTillNumber,
    val amount: TLVAmount,
    val application: TLVApplicationSelection,
    val actionType: TLVActionType,
    val currencyCode: TLVCurrency,

    val cardPan: TLVPanNumber? = null,
    val expiryDate: TLVExpiryDate? = null,
    val authorisationNumber: TLVAuthorisationNumber? = null,
    val trackCMC7: TLVCmc7Track? = null,
    val supplementToTheShareCertificate: TLVAdditionalActionStatus? = null,
    val fnciResponse: TLVFNCIResponse? = null,
    val guaranteedResponse: TLVGuaranteedResponse? = null,
    val cardAID: TLVCardId? = null,
    val privateField: TLVPrivateData? = null,
    val merchantContractNumber: TLVMerchantId? = null,
    val referenceNumber: TLVTransactionReferenceNumber? = null,
    val readingMode: TLVReadingMode? = null,

    val panType: TLVPanType? = null,
    val repeatableTicket: TLVTicketConstructed? = null
) {
    /**
     * Empty, but it lets extension functions be declared on TLVConcertePaymentResponse.Companion
     * and then called on the class name itself.
     */
    companion object {}
}
