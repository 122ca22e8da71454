/*
 * Maps a payment response between a typed form (enums, a BigDecimal amount and an Int currency)
 * and a TLV message form built from tag wrapper classes. toTLV wraps each field in its tag class.
 * fromTLV unwraps each tag's string value and turns coded fields back into enums, so the two
 * methods act as inverse steps around sending or receiving the message. Optional fields become
 * null tags and come back as null, and the ticket object passes through both ways unchanged.
 */
package pl.jaldevan.concerte.message.response

import java.math.BigDecimal

import pl.jaldevan.concerte.ConcerteResponse
import pl.jaldevan.concerte.message.TLVConcertePaymentResponse
import pl.jaldevan.concerte.message.shared.ConcerteActionStatus
import pl.jaldevan.concerte.message.shared.ConcerteApplicationSelectionType
import pl.jaldevan.concerte.message.shared.ConcertePanType
import pl.jaldevan.concerte.message.shared.ConcerteReadingMode
import pl.jaldevan.concerte.message.shared.tags.ConcerteActionType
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
 * Eight fields are required and the rest default to null, where null means the matching tag is
 * left out of the TLV form. As a data class, equality compares every field, and BigDecimal
 * equality also compares scale, so responses whose amounts are 1250 and 1250.0 are not equal.
 */
data class ConcertePaymentResponse(
    val protocolVersion: String,
    val ecrProtocolId: String,
    val cardPan: String? = null,
    val expiryDate: String? = null,
    val authorisationNumber: String? = null,
    val trackCMC7: String? = null,
    val actionStatus: ConcerteActionStatus,
    val supplementToTheShareCertificate: String? = null,
    val fnciResponse: String? = null,
    val guaranteedResponse: String? = null,
    val cardAID: String? = null,
    val tillNumber: String,
    val amount: BigDecimal,
    val application: ConcerteApplicationSelectionType,
    val paymentType: ConcerteActionType,
    val currencyCode: Int,
    val merchantOption: String? = null,
    val merchantContractNumber: String? = null,
    val referenceNumber: String? = null,
    val readingMode: ConcerteReadingMode? = null,
    val panType: ConcertePanType? = null,
    val repeatableTicket: TLVTicketConstructed? = null
) : ConcerteResponse {

    /**
     * Each nullable field goes through ?.let, so a null field gives a null tag rather than an
     * empty one, while enums are written by their value or code. An amount of 1250 gives the tag
     * "1250", and an amount of 12.50 also gives "1250", since only the point is removed and the
     * scale is not kept. repeatableTicket is handed over as the same object.
     */
    fun toTLV(): TLVConcertePaymentResponse {
        // The amount is held in the currency's minor units, as read by fromTLV, and written with
        // any point removed. currencyCode is
        // written as three digits, so 978 gives "978" and 36 gives "036".
        return TLVConcertePaymentResponse(
            protocolVersion = TLVProtocolVersion(protocolVersion),
            cashRegisterProtocolId = TLVCashRegisterProtocolId(ecrProtocolId),
            cardPan = cardPan?.let { TLVPanNumber(it) },
            expiryDate = expiryDate?.let { TLVExpiryDate(it) },
            authorisationNumber = authorisationNumber?.let { TLVAuthorisationNumber(it) },
            trackCMC7 = trackCMC7?.let { TLVCmc7Track(it) },
            actionStatus = TLVActionStatus(actionStatus.value),
            supplementToTheShareCertificate = supplementToTheShareCertificate?.let { TLVAdditionalActionStatus(it) },
            fnciResponse = fnciResponse?.let { TLVFNCIResponse(it) },
            guaranteedResponse = guaranteedResponse?.let { TLVGuaranteedResponse(it) },
            cardAID = cardAID?.let { TLVCardId(it) },
            tillNumber = TLVTillNumber(tillNumber),
            amount = TLVAmount((amount.toString().replace(".", ""))),
            application = TLVApplicationSelection(application.value),
            actionType = TLVActionType(paymentType.code),
            currencyCode = TLVCurrency(currencyCode.toString().padStart(TLVCurrency.EXACT_LENGTH, '0')),
            privateField = merchantOption?.let { TLVPrivateData(it) },
            merchantContractNumber = merchantContractNumber?.let { TLVMerchantId(it) },
            referenceNumber = referenceNumber?.let { TLVTransactionReferenceNumber(it) },
            readingMode = readingMode?.let { TLVReadingMode(it.value) },
            panType = panType?.let { TLVPanType(it.value) },
            repeatableTicket = repeatableTicket
        )
    }

    /**
     * Holds the reverse mapping so it can be called without an instance.
     */
    companion object {
        /**
         * Reads each tag's string value and converts it back. The amount string is parsed as a
         * BigDecimal with no scale change, so "1250" becomes 1250. The currency string is parsed
         * as an Int, so "036" becomes 36, and a currency string that is not an integer makes toInt
         * throw NumberFormatException.
         */
        fun fromTLV(from: TLVConcertePaymentResponse): ConcertePaymentResponse {
            // actionStatus and application use !!, so if their fromValue lookup returns null the
            // call throws NullPointerException instead of building a response. readingMode and
            // panType are looked up only when their tag is present and otherwise stay null.
            return ConcertePaymentResponse(
                protocolVersion = from.protocolVersion.value,
                ecrProtocolId = from.cashRegisterProtocolId.value,
                cardPan = from.cardPan?.value,
                expiryDate = from.expiryDate?.value,
                authorisationNumber = from.authorisationNumber?.value,
                trackCMC7 = from.trackCMC7?.value,
                actionStatus = ConcerteActionStatus.fromValue(from.actionStatus.value)!!,
                supplementToTheShareCertificate = from.supplementToTheShareCertificate?.value,
                fnciResponse = from.fnciResponse?.value,
                guaranteedResponse = from.guaranteedResponse?.value,
                cardAID = from.cardAID?.value,
                tillNumber = from.tillNumber.value,
                amount = BigDecimal(from.amount.value),
                application = ConcerteApplicationSelectionType.fromValue(from.application.value)!!,
                paymentType = ConcerteActionType.fromCode(from.actionType.value),
                currencyCode = from.currencyCode.value.toInt(),
                merchantOption = from.privateField?.value,
                merchantContractNumber = from.merchantContractNumber?.value,
                referenceNumber = from.referenceNumber?.value,
                readingMode = from.readingMode?.value?.let { ConcerteReadingMode.fromValue(it) },
                panType = from.panType?.value?.let { ConcertePanType.fromValue(it) },
                repeatableTicket = from.repeatableTicket
            )
        }

    }
}
