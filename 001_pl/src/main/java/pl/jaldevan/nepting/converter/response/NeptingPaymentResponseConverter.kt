/*
 * Translates a payment response between its domain model and an Android Intent held in the raw
 * response wrapper. convertDomain puts every field into the Intent as an extra under one of the
 * key constants, and convertRaw rebuilds the model from the same keys through toPaymentResponse.
 * Only message name, message type and global status go through unsafeNonNullGet. Every other field
 * is read with getStringExtra, so it comes back null when missing, and a sparse Intent still
 * yields a response. convertRaw declares IllegalArgumentException for this read path.
 */
package pl.jaldevan.nepting.converter.response

import android.content.Intent
import pl.jaldevan.nepting.converter.NeptingUtils.unsafeNonNullGet
import pl.jaldevan.nepting.message.response.NeptingGlobalStatus
import pl.jaldevan.nepting.message.response.NeptingPaymentResponse
import pl.jaldevan.nepting.message.response.NeptingScheme
import pl.jaldevan.nepting.message.shared.NeptingMessageName
import pl.jaldevan.nepting.message.shared.NeptingMessageType
import pl.jaldevan.nepting.message.shared.NeptingRawMessageType
import pl.jaldevan.protocol.converter.Converter

/**
 * Keys shared by the writer and the reader below. Each putExtra and its matching getStringExtra
 * must use the same constant, or that field is lost on a round trip.
 */
private const val MESSAGE_NAME_KEY = "MESSAGE_NAME"
private const val MESSAGE_TYPE_KEY = "MESSAGE_TYPE"
private const val SUB_MESSAGE_TYPE_KEY = "SUB_MESSAGE_TYPE"
private const val MESSAGE_ID_KEY = "MESSAGE_ID"
private const val GLOBAL_STATUS_KEY = "GLOBAL_STATUS"
/**
 * This is the same EXTENDED_RESULT_TEXT key the login converter uses, but here the value is
 * optional rather than read through unsafeNonNullGet.
 */
private const val EXTENDED_RESULT_KEY = "EXTENDED_RESULT_TEXT"
private const val HANDWRITTEN_TICKET_KEY = "HANDWRITTEN_TICKET"
private const val HOLDER_TICKET_KEY = "HOLDER_TICKET"
private const val SMS_TICKET_KEY = "SMS_TICKET"
private const val MERCHANT_TICKET_KEY = "MERCHANT_TICKET"
private const val LOCAL_TIMESTAMP_KEY = "LOCAL_TIMESTAMP"
private const val SCHEME_KEY = "SCHEME"
private const val ENTRY_MODE_KEY = "ENTRY_MODE"
private const val TEST_INDICATOR_KEY = "TEST_INDICATOR"
private const val SIGNATURE_REQUIRED_KEY = "SIGNATURE_REQUIRED"
private const val AUTHORIZATION_NUMBER_KEY = "AUTHORIZATION_NUMBER"
private const val AUTH_RESPONSE_CODE_KEY = "AUTH_RESPONSE_CODE"
private const val POS_FINAL_AMOUNT_KEY = "POS_FINAL_AMOUNT"
private const val MERCHANT_TRS_ID_KEY = "MERCHANT_TRS_ID"
private const val REF_MERCHANT_TRS_ID_KEY = "REF_MERCHANT_TRS_ID"
private const val MERCHANT_PRIVATE_DATA_KEY = "MERCHANT_PRIVATE_DATA"
private const val MERCHANT_LABEL_KEY = "MERCHANT_LABEL"
private const val OFFLINE_TRS_COUNT_KEY = "OFFLINE_TRS_COUNT"
private const val CARD_TOKEN_KEY = "CARD_TOKEN"
private const val MASKED_ACCOUNT_IDENTIFIER_KEY = "MASKED_ACCOUNT_IDENTIFIER"
private const val EXPIRATION_DATE_KEY = "EXPIRATION_DATE"
private const val AID_KEY = "AID"
private const val APPLICATION_NAME_KEY = "APPLICATION_NAME"
/**
 * The cheque keys use short wire names that differ from the constant names; the strings are what
 * appear in the Intent.
 */
private const val CHEQUE_CAPTURE_FIRST_LINE_KEY = "CHQ_CPT1"
private const val CHEQUE_CAPTURE_SECOND_LINE_KEY = "CHQ_CPT2"
private const val CHEQUE_CAPTURE_THIRD_LINE_KEY = "CHQ_CPT3"
private const val CHEQUE_COLOR_KEY = "CHQ_COLOR"
private const val CHEQUE_BANK_KEY = "CHQ_BANK"

/**
 * Converter for [NeptingPaymentResponse] type.
 */
class NeptingPaymentResponseConverter :
    Converter<NeptingPaymentResponse, NeptingRawMessageType.NeptingResponse> {

    /**
     * NeptingPaymentResponse is the domain side. The raw side is the same response wrapper the
     * login converter declares.
     */
    override val domainType = NeptingPaymentResponse::class
    override val rawType = NeptingRawMessageType.NeptingResponse::class

    /**
     * Converts from [NeptingRawMessageType.NeptingResponse] into [NeptingPaymentResponse].
     * @param from instance of [NeptingRawMessageType.NeptingResponse] type
     * @return instance of [NeptingPaymentResponse]
     */
    @Throws(IllegalArgumentException::class)
    override fun convertRaw(from: NeptingRawMessageType.NeptingResponse) = from.data.toPaymentResponse()

    /**
     * Converts from [NeptingPaymentResponse] into [NeptingRawMessageType.NeptingResponse].
     * @param from instance of [NeptingPaymentResponse] type
     * @return instance of [NeptingRawMessageType.NeptingResponse]
     */
    override fun convertDomain(from: NeptingPaymentResponse) = NeptingRawMessageType.NeptingResponse(
        data = Intent().apply {
            // Wrapper types are stored by their value, so the Intent carries only plain extras,
            // and toPaymentResponse wraps them again with the matching constructors.
            putExtra(MESSAGE_NAME_KEY, from.messageName.value)
            putExtra(MESSAGE_TYPE_KEY, from.messageType.value)
            putExtra(SUB_MESSAGE_TYPE_KEY, from.subMessageType)
            putExtra(MESSAGE_ID_KEY, from.messageId)
            putExtra(GLOBAL_STATUS_KEY, from.globalStatus.value)
            putExtra(EXTENDED_RESULT_KEY, from.extendedResult)
            // Every one of these fields is read back with getStringExtra, so a value written
            // through a non-String putExtra overload would come back as null rather than as its
            // value.
            putExtra(HANDWRITTEN_TICKET_KEY, from.handwrittenTicket)
            putExtra(HOLDER_TICKET_KEY, from.holderTicket)
            putExtra(SMS_TICKET_KEY, from.smsTicket)
            putExtra(MERCHANT_TICKET_KEY, from.merchantTicket)
            putExtra(LOCAL_TIMESTAMP_KEY, from.localTimestamp)
            // A missing scheme is passed as null. On the way back, the ?.let only builds a
            // NeptingScheme when a string is found, so an absent scheme round-trips to null.
            putExtra(SCHEME_KEY, from.scheme?.value)
            putExtra(ENTRY_MODE_KEY, from.entryMode)
            putExtra(TEST_INDICATOR_KEY, from.testIndicator)
            putExtra(SIGNATURE_REQUIRED_KEY, from.signatureRequired)
            putExtra(AUTHORIZATION_NUMBER_KEY, from.authorizationNumber)
            putExtra(AUTH_RESPONSE_CODE_KEY, from.authResponseCode)
            putExtra(POS_FINAL_AMOUNT_KEY, from.posFinalAmount)
            putExtra(MERCHANT_TRS_ID_KEY, from.merchantTrsId)
            putExtra(REF_MERCHANT_TRS_ID_KEY, from.refMerchantTrsId)
            putExtra(MERCHANT_PRIVATE_DATA_KEY, from.merchantPrivateData)
            putExtra(MERCHANT_LABEL_KEY, from.merchantLabel)
            putExtra(OFFLINE_TRS_COUNT_KEY, from.offlineTrsCount)
            putExtra(CARD_TOKEN_KEY, from.cardToken)
            putExtra(MASKED_ACCOUNT_IDENTIFIER_KEY, from.maskedAccountIdentifier)
            putExtra(EXPIRATION_DATE_KEY, from.expirationDate)
            putExtra(AID_KEY, from.aid)
            putExtra(APPLICATION_NAME_KEY, from.applicationName)
            // The three cheque capture lines travel as separate extras, one per numbered field,
            // and are read back into the matching numbered properties.
            putExtra(CHEQUE_CAPTURE_FIRST_LINE_KEY, from.chequeCapture1)
            putExtra(CHEQUE_CAPTURE_SECOND_LINE_KEY, from.chequeCapture2)
            putExtra(CHEQUE_CAPTURE_THIRD_LINE_KEY, from.chequeCapture3)
            putExtra(CHEQUE_COLOR_KEY, from.chequeColor)
            putExtra(CHEQUE_BANK_KEY, from.chequeBank)
        }
    )

    /**
     * Each constructor argument is named, so the order of reads here need not match the order of
     * writes in convertDomain; only the keys must agree.
     */
    @Throws(IllegalArgumentException::class)
    private fun Intent.toPaymentResponse() = NeptingPaymentResponse(
        messageName = NeptingMessageName(unsafeNonNullGet(MESSAGE_NAME_KEY)),
        messageType = NeptingMessageType(unsafeNonNullGet(MESSAGE_TYPE_KEY)),
        subMessageType = getStringExtra(SUB_MESSAGE_TYPE_KEY),
        messageId = getStringExtra(MESSAGE_ID_KEY),
        globalStatus = NeptingGlobalStatus(unsafeNonNullGet(GLOBAL_STATUS_KEY)),
        extendedResult = getStringExtra(EXTENDED_RESULT_KEY),
        handwrittenTicket = getStringExtra(HANDWRITTEN_TICKET_KEY),
        holderTicket = getStringExtra(HOLDER_TICKET_KEY),
        smsTicket = getStringExtra(SMS_TICKET_KEY),
        merchantTicket = getStringExtra(MERCHANT_TICKET_KEY),
        localTimestamp = getStringExtra(LOCAL_TIMESTAMP_KEY),
        scheme = getStringExtra(SCHEME_KEY)?.let { NeptingScheme(it) },
        entryMode = getStringExtra(ENTRY_MODE_KEY),
        testIndicator = getStringExtra(TEST_INDICATOR_KEY),
        signatureRequired = getStringExtra(SIGNATURE_REQUIRED_KEY),
        authorizationNumber = getStringExtra(AUTHORIZATION_NUMBER_KEY),
        authResponseCode = getStringExtra(AUTH_RESPONSE_CODE_KEY),
        posFinalAmount = getStringExtra(POS_FINAL_AMOUNT_KEY),
        merchantTrsId = getStringExtra(MERCHANT_TRS_ID_KEY),
        refMerchantTrsId = getStringExtra(REF_MERCHANT_TRS_ID_KEY),
        merchantPrivateData = getStringExtra(MERCHANT_PRIVATE_DATA_KEY),
        merchantLabel = getStringExtra(MERCHANT_LABEL_KEY),
        offlineTrsCount = getStringExtra(OFFLINE_TRS_COUNT_KEY),
        cardToken = getStringExtra(CARD_TOKEN_KEY),
        maskedAccountIdentifier = getStringExtra(MASKED_ACCOUNT_IDENTIFIER_KEY),
        expirationDate = getStringExtra(EXPIRATION_DATE_KEY),
        aid = getStringExtra(AID_KEY),
        applicationName = getStringExtra(APPLICATION_NAME_KEY),
        chequeCapture1 = getStringExtra(CHEQUE_CAPTURE_FIRST_LINE_KEY),
        chequeCapture2 = getStringExtra(CHEQUE_CAPTURE_SECOND_LINE_KEY),
        chequeCapture3 = getStringExtra(CHEQUE_CAPTURE_THIRD_LINE_KEY),
        chequeColor = getStringExtra(CHEQUE_COLOR_KEY),
        chequeBank = getStringExtra(CHEQUE_BANK_KEY)
    )
}
