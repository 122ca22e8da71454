/*
 * Carries a login reply as an immutable NeptingResponse, keeping the currency fields and offline
 * count as raw strings beside a typed global status.
 */
package pl.jaldevan.nepting.message.response

import pl.jaldevan.nepting.NeptingResponse
import pl.jaldevan.nepting.message.shared.NeptingMessageName
import pl.jaldevan.nepting.message.shared.NeptingMessageType

/**
 * Fields with null defaults may be omitted; all others must be supplied at construction.
 */
public data class NeptingLoginResponse(
    public val messageName: NeptingMessageName,
    public val messageType: NeptingMessageType,
    public val messageId: String? = null,
    public val globalStatus: NeptingGlobalStatus,
    public val extendedResult: String,
    public val token: String? = null,
    public val currencyCode: String,
    public val currencyFraction: String,
    public val currencyAlpha: String,
    public val offlineTrsCount: String? = null,
    public val merchantLabel: String? = null
) : NeptingResponse
