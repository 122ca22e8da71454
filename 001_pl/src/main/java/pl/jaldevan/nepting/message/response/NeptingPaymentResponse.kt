/*
 * Carries the fields of a payment reply as one immutable value that can be used wherever a
 * NeptingResponse is expected. Only the message name, message type and global status are required;
 * every other field is nullable.
 */
package pl.jaldevan.nepting.message.response

import pl.jaldevan.nepting.NeptingResponse
import pl.jaldevan.nepting.message.shared.NeptingMessageName
import pl.jaldevan.nepting.message.shared.NeptingMessageType

/**
 * As a data class, it builds equality, copy and toString from every constructor field.
 * subMessageType has no default, so callers must pass it even when it is null. Amounts, timestamps
 * and flags are kept as raw strings, and nothing here checks them.
 */
data class NeptingPaymentResponse(
    val messageName: NeptingMessageName,
    val messageType: NeptingMessageType,
    val subMessageType: String?,

    val messageId: String? = null,

    val globalStatus: NeptingGlobalStatus,
    val extendedResult: String? = null,

    val handwrittenTicket: String? = null,
    val holderTicket: String? = null,
    val smsTicket: String? = null,
    val merchantTicket: String? = null,

    val localTimestamp: String? = null,
    val scheme: NeptingScheme? = null,
    val entryMode: String? = null,
    val testIndicator: String? = null,
    val signatureRequired: String? = null,
    val authorizationNumber: String? = null,
    val authResponseCode: String? = null,
    val posFinalAmount: String? = null,

    val merchantTrsId: String? = null,
    val refMerchantTrsId: String? = null,
    val merchantPrivateData: String? = null,
    val merchantLabel: String? = null,
    val offlineTrsCount: String? = null,

    val cardToken: String? = null,
    val maskedAccountIdentifier: String? = null,
    val expirationDate: String? = null,
    val aid: String? = null,
    val applicationName: String? = null,

    val chequeCapture1: String? = null,
    val chequeCapture2: String? = null,
    val chequeCapture3: String? = null,
    val chequeColor: String? = null,
    val chequeBank: String? = null,
) : NeptingResponse
