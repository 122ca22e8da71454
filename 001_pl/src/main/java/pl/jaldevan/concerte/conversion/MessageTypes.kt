/*
 * Converts between the TLV request and response wrappers, which hold one optional field per
 * message kind, and the domain message types. message() and domainMessage() read the first
 * populated field, the latter through each type's fromTLV. toTlv() goes the other way: it wraps a
 * domain object's toTLV result in the matching field.
 */
package pl.jaldevan.concerte.conversion

import pl.jaldevan.concerte.ConcerteRequest
import pl.jaldevan.concerte.ConcerteResponse
import pl.jaldevan.concerte.message.TLVConcerteBaseResponse
import pl.jaldevan.concerte.message.TLVConcerteDisplayActionRequest
import pl.jaldevan.concerte.message.TLVConcerteDisplayActionResponse
import pl.jaldevan.concerte.message.TLVConcerteIdentificationRequest
import pl.jaldevan.concerte.message.TLVConcertePaymentRequest
import pl.jaldevan.concerte.message.TLVConcertePaymentResponse
import pl.jaldevan.concerte.message.TLVConcertePrintBufferRequest
import pl.jaldevan.concerte.message.TLVConcerteRequest
import pl.jaldevan.concerte.message.TLVConcerteResponse
import pl.jaldevan.concerte.message.TLVConcerteSelectionInputRequest
import pl.jaldevan.concerte.message.request.ConcertPaymentRequest
import pl.jaldevan.concerte.message.request.ConcerteDisplayActionRequest
import pl.jaldevan.concerte.message.request.ConcerteIdentificationRequest
import pl.jaldevan.concerte.message.request.ConcertePrintBufferRequest
import pl.jaldevan.concerte.message.request.reconciliation.ConcerteSelectionInputRequest
import pl.jaldevan.concerte.message.response.ConcerteDisplayActionResponse
import pl.jaldevan.concerte.message.response.ConcertePaymentResponse
import pl.jaldevan.concerte.message.response.simpleresponse.ConcerteBaseResponse

/**
 * Five request classes, one per field that message() and domainMessage() check on
 * TLVConcerteRequest.
 */
val knownRequestTypes = listOf(
    TLVConcertePaymentRequest::class,
    TLVConcerteIdentificationRequest::class,
    TLVConcertePrintBufferRequest::class,
    TLVConcerteSelectionInputRequest::class,
    TLVConcerteDisplayActionRequest::class
)

/**
 * Three response classes, matching the three fields read from TLVConcerteResponse below.
 */
val knownResponseTypes = listOf(
    TLVConcertePaymentResponse::class,
    TLVConcerteDisplayActionResponse::class,
    TLVConcerteBaseResponse::class
)

/**
 * Takes the first non-null field in the order payment, display action, base, and returns null when
 * none is set.
 */
fun TLVConcerteResponse.message() = paymentResponse ?: displayActionResponse ?: baseResponse

/**
 * Order is selection input, display action, identification, print buffer, payment, so a request
 * with two fields set yields only the earlier one.
 */
fun TLVConcerteRequest.message() = selectionInputRequest
    ?: displayActionRequest
    ?: identificationRequest
    ?: printBufferRequest
    ?: paymentRequest

/**
 * Base is checked before display action and payment here, so a wrapper holding both base and
 * payment converts to a ConcerteBaseResponse. Returns null when no field is set.
 */
fun TLVConcerteResponse.domainMessage(): ConcerteResponse? =
    baseResponse?.let { ConcerteBaseResponse.fromTLV(it) }
        ?: displayActionResponse?.let { ConcerteDisplayActionResponse.fromTLV(it) }
        ?: paymentResponse?.let { ConcertePaymentResponse.fromTLV(it) }

/**
 * Uses the same field order as message() on requests. If a fromTLV call returns null, the elvis
 * chain moves on to the next field.
 */
fun TLVConcerteRequest.domainMessage(): ConcerteRequest? =
    selectionInputRequest?.let { ConcerteSelectionInputRequest.fromTLV(it) }
        ?: displayActionRequest?.let { ConcerteDisplayActionRequest.fromTLV(it) }
        ?: identificationRequest?.let { ConcerteIdentificationRequest.fromTLV(it) }
        ?: printBufferRequest?.let { ConcertePrintBufferRequest.fromTLV(it) }
        ?: paymentRequest?.let { ConcertPaymentRequest.fromTLV(it) }

/**
 * Any ConcerteRequest subtype not listed throws IllegalArgumentException with no message.
 */
fun ConcerteRequest.toTlv(): TLVConcerteRequest = when (this) {
    is ConcerteSelectionInputRequest -> TLVConcerteRequest(selectionInputRequest = this.toTLV())
    is ConcerteDisplayActionRequest -> TLVConcerteRequest(displayActionRequest = this.toTLV())
    is ConcerteIdentificationRequest -> TLVConcerteRequest(identificationRequest = this.toTLV())
    is ConcertePrintBufferRequest -> TLVConcerteRequest(printBufferRequest = this.toTLV())
    is ConcertPaymentRequest -> TLVConcerteRequest(paymentRequest = this.toTLV())
    else -> throw IllegalArgumentException()
}

/**
 * Only base, display action and payment responses are accepted, and anything else throws
 * IllegalArgumentException.
 */
fun ConcerteResponse.toTlv(): TLVConcerteResponse = when (this) {
    is ConcerteBaseResponse -> TLVConcerteResponse(baseResponse = this.toTLV())
    is ConcerteDisplayActionResponse -> TLVConcerteResponse(displayActionResponse = this.toTLV())
    is ConcertePaymentResponse -> TLVConcerteResponse(paymentResponse = this.toTLV())
    else -> throw IllegalArgumentException()
}
