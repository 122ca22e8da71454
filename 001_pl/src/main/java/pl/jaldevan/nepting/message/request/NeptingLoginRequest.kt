/*
 * Immutable login request value, usable wherever a NeptingRequest is expected.
 */
package pl.jaldevan.nepting.message.request

import pl.jaldevan.nepting.NeptingRequest
import pl.jaldevan.nepting.message.shared.NeptingMessageName
import pl.jaldevan.nepting.message.shared.NeptingMessageType

/**
 * Only messageId and posNumber may be left out and default to null; every other field must be
 * supplied.
 */
data class NeptingLoginRequest(
    val messageName: NeptingMessageName,
    val messageType: NeptingMessageType,
    val messageId: String? = null,
    val webServiceUrl: String,
    val merchantCode: String,
    val posNumber: String? = null
) : NeptingRequest
