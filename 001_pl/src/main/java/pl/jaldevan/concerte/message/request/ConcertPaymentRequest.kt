/*
 * Converts a payment request between a Kotlin data class and the tag-based
 * TLVConcertePaymentRequest message, in both directions. toTLV wraps each field in its own tag
 * object, and a null optional field becomes an absent tag. fromTLV reads the tag values back and
 * parses the amount and currency from their strings. The partial-payment flag goes through a
 * private helper on each side, which keeps true/false paired with the "1"/"0" tag text.
 */
package pl.jaldevan.concerte.message.request

import java.math.BigDecimal

import pl.jaldevan.concerte.ConcerteRequest
import pl.jaldevan.concerte.message.TLVConcertePaymentRequest
import pl.jaldevan.concerte.message.shared.tags.ConcerteActionType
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

/**
 * merchantOption has no default, unlike the other nullable fields, so every caller must pass it,
 * even as null.
 */
data class ConcertPaymentRequest(
    val protocolVersion: String,
    val ecrProtocolId: String,
    val tillNumber: String,
    val amount: BigDecimal,
    val application: String? = null,
    val paymentType: ConcerteActionType,
    val currencyCode: Int,
    val readingMode: String? = null,
    val responseTime: String? = null,
    val authorisationType: String? = null,
    val partialPaymentFlag: Boolean? = null,
    val merchantOption: String?,
    val selectedMerchantId: String? = null,
    val referenceNumber: String? = null,
    val ticketManagement: String? = null,
    val carrierPhoneNumber: String? = null,
    val carrierEmailAddress: String? = null,
): ConcerteRequest {

    /**
     * Each nullable field is wrapped with let only when it is set, so a null field fills its slot
     * with null rather than a tag holding an empty value.
     */
    fun toTLV(): TLVConcertePaymentRequest {
        // Arguments are positional, so their order must follow the TLVConcertePaymentRequest
        // constructor. BigDecimal.toString keeps the scale, so 12.50 is sent as "12.50". padStart
        // only adds zeros, so a currency code longer than EXACT_LENGTH goes out unchanged.
        return TLVConcertePaymentRequest(
            TLVProtocolVersion(protocolVersion),
            TLVCashRegisterProtocolId(ecrProtocolId),
            TLVTillNumber(tillNumber),
            TLVAmount(amount.toString()),
            TLVActionType(paymentType.code),
            TLVCurrency(currencyCode.toString().padStart(TLVCurrency.EXACT_LENGTH, '0')),
            application?.let { TLVApplicationSelection(it) },
            readingMode?.let { TLVReadingMode(it) },
            responseTime?.let { TLVResponseTime(it) },
            authorisationType?.let { TLVAuthorisationRequest(it) },
            mapPartialPayment(partialPaymentFlag),
            merchantOption?.let { TLVPrivateData(it) },
            selectedMerchantId?.let { TLVMerchantId(it) },
            referenceNumber?.let { TLVTransactionReferenceNumber(it) },
            ticketManagement?.let { TLVTicketManagement(it) },
            carrierPhoneNumber?.let { TLVCustomerMobileCashier(it) },
            carrierEmailAddress?.let { TLVCustomerEmailCashier(it) },
        )
    }

    // Encodes the flag as "1"/"0"; no tag when the flag is absent
    private fun mapPartialPayment(partialPaymentFlag: Boolean?): TLVPartialPayment? {
        // Because an absent tag reads back as null in fromTLV, a null flag survives a round trip.
        if (partialPaymentFlag != null)
            return TLVPartialPayment(
                if (partialPaymentFlag) "1" else "0"
            )
        return null
    }

    companion object {
        /**
         * Throws NumberFormatException when the amount is not a decimal number or the currency is
         * not an integer. "036" reads as 36, and toTLV writes the currency back as three digits,
         * "036".
         */
        fun fromTLV(from: TLVConcertePaymentRequest): ConcertPaymentRequest {
            // Mirrors toTLV. Required tags are read directly, and optional ones through ?. so that
            // a missing tag gives a null field. merchantOption is read from privateField, and
            // selectedMerchantId from merchantContractNumber.
            return ConcertPaymentRequest(
                protocolVersion = from.protocolVersion.value,
                ecrProtocolId = from.cashRegisterProtocolId.value,
                tillNumber = from.tillNumber.value,
                amount = BigDecimal(from.amount.value),
                application = from.application?.value,
                paymentType = ConcerteActionType.fromCode(from.actionType.value),
                currencyCode = from.currencyCode.value.toInt(),
                readingMode = from.readingMode?.value,
                responseTime = from.responseTime?.value,
                authorisationType = from.authorisationType?.value,
                partialPaymentFlag = from.partialPayment?.let { mapPartialPaymentFlag(it) },
                merchantOption = from.privateField?.value,
                selectedMerchantId = from.merchantContractNumber?.value,
                referenceNumber = from.referenceNumber?.value,
                ticketManagement = from.ticketManagement?.value,
                carrierPhoneNumber = from.carrierPhoneNumber?.value,
                carrierEmailAddress = from.carrierEmailAddress?.value,
            )
        }

        private fun mapPartialPaymentFlag(from: TLVPartialPayment): Boolean {
            // Any value other than "0" reads as true, so "1" and "Y" both give true. toTLV then
            // writes "1", so only "0" and "1" come back unchanged after a round trip.
            return from.value != "0"
        }
    }

}
