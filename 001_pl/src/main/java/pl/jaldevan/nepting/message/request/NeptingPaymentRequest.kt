/*
 * Immutable payment request value, usable wherever a NeptingRequest is expected; amount and
 * currency details are kept as strings, so no numeric checking happens here.
 */
package pl.jaldevan.nepting.message.request

import pl.jaldevan.nepting.NeptingRequest
import pl.jaldevan.nepting.message.shared.NeptingMessageName
import pl.jaldevan.nepting.message.shared.NeptingMessageType

/**
 * Null-defaulted fields can be skipped with named arguments, but meanOfPayment, amount, the three
 * currency fields, chqTrack and rlmcCode must be given alongside the message name and type.
 */
data class NeptingPaymentRequest(
    val messageName: NeptingMessageName,
    val messageType: NeptingMessageType,
    val meanOfPayment: String,
    val messageId: String? = null,
    val token: String? = null,
    val amount: String,
    val currencyCode: String,
    val currencyFraction: String,
    val currencyAlpha: String,
    val merchantTrsId: String? = null,
    val merchantPrivateData: String? = null,
    val posCapabilities: String? = null,
    val chqTrack: String,
    val rlmcCode: String
) : NeptingRequest
