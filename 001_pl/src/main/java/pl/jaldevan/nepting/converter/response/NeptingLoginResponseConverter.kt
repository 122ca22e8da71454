/*
 * Maps a login response between its domain form and an Android Intent carried inside the raw
 * response wrapper. convertDomain writes each field as an Intent extra under a fixed string key,
 * and convertRaw reads the same keys back. The two private extensions share the key constants
 * below, so a key changed on one side must change on the other, or that field's value is lost on a
 * round trip.
 */
package pl.jaldevan.nepting.converter.response

import android.content.Intent
import pl.jaldevan.nepting.converter.NeptingUtils.unsafeNonNullGet
import pl.jaldevan.nepting.message.response.NeptingGlobalStatus
import pl.jaldevan.nepting.message.response.NeptingLoginResponse
import pl.jaldevan.nepting.message.shared.NeptingMessageName
import pl.jaldevan.nepting.message.shared.NeptingMessageType
import pl.jaldevan.nepting.message.shared.NeptingRawMessageType
import pl.jaldevan.protocol.converter.Converter

/**
 * Extra names read and written on the Intent. The string values, not the constant names, are what
 * the other side of the exchange sees, so editing a value changes the wire key.
 */
private const val MESSAGE_NAME_EXTRA_KEY = "MESSAGE_NAME"
private const val MESSAGE_TYPE_EXTRA_KEY = "MESSAGE_TYPE"
private const val MESSAGE_ID_EXTRA_KEY = "MESSAGE_ID"
private const val GLOBAL_STATUS_EXTRA_KEY = "GLOBAL_STATUS"
private const val EXTENDED_RESULT_EXTRA_KEY = "EXTENDED_RESULT_TEXT"
private const val TOKEN_EXTRA_KEY = "TOKEN"
private const val CURRENCY_CODE_EXTRA_KEY = "CURRENCY_CODE"
private const val CURRENCY_FRACTION_EXTRA_KEY = "CURRENCY_FRACTION"
private const val CURRENCY_ALPHA_EXTRA_KEY = "CURRENCY_ALPHA"
private const val OFFLINE_TRS_COUNT_EXTRA_KEY = "OFFLINE_TRS_COUNT"
private const val MERCHANT_LABEL_EXTRA_KEY = "MERCHANT_LABEL"

/**
 * Converter for [NeptingLoginResponse] type.
 */
class NeptingLoginResponseConverter :
    Converter<NeptingLoginResponse, NeptingRawMessageType.NeptingResponse> {

    /**
     * Both converters in this package declare the same raw type, so the raw type alone does not
     * tell a login response from a payment response; the domain type does.
     */
    override val domainType = NeptingLoginResponse::class
    override val rawType = NeptingRawMessageType.NeptingResponse::class

    /**
     * Converts from [NeptingRawMessageType.NeptingResponse] into [NeptingLoginResponse].
     * @param from instance of [NeptingRawMessageType.NeptingResponse] type
     * @return instance of [NeptingLoginResponse]
     */
    override fun convertRaw(from: NeptingRawMessageType.NeptingResponse) = from.data.toDomain()

    /**
     * Converts from [NeptingLoginResponse] into [NeptingRawMessageType.NeptingResponse].
     * @param from instance of [NeptingLoginResponse] type
     * @return instance of [NeptingRawMessageType.NeptingResponse]
     */
    override fun convertDomain(from: NeptingLoginResponse) = NeptingRawMessageType.NeptingResponse(
        data = from.toIntent()
    )

    /**
     * Message name, message type and global status are flattened to their value before being
     * stored, and the reader below wraps them again with the matching constructors; the other
     * fields go in as they are.
     */
    private fun NeptingLoginResponse.toIntent() = Intent().apply {
        putExtra(MESSAGE_NAME_EXTRA_KEY, messageName.value)
        putExtra(MESSAGE_TYPE_EXTRA_KEY, messageType.value)
        putExtra(MESSAGE_ID_EXTRA_KEY, messageId)
        putExtra(GLOBAL_STATUS_EXTRA_KEY, globalStatus.value)
        putExtra(EXTENDED_RESULT_EXTRA_KEY, extendedResult)
        putExtra(TOKEN_EXTRA_KEY, token)
        putExtra(CURRENCY_CODE_EXTRA_KEY, currencyCode)
        putExtra(CURRENCY_FRACTION_EXTRA_KEY, currencyFraction)
        putExtra(CURRENCY_ALPHA_EXTRA_KEY, currencyAlpha)
        putExtra(OFFLINE_TRS_COUNT_EXTRA_KEY, offlineTrsCount)
        putExtra(MERCHANT_LABEL_EXTRA_KEY, merchantLabel)
    }

    /**
     * Message name, type, global status, extended result and the three currency fields are read
     * through unsafeNonNullGet. Message id, token, offline transaction count and merchant label
     * use getStringExtra, which returns null when the extra is absent.
     */
    private fun Intent.toDomain() = NeptingLoginResponse(
        messageName = NeptingMessageName(unsafeNonNullGet(MESSAGE_NAME_EXTRA_KEY)),
        messageType = NeptingMessageType(unsafeNonNullGet(MESSAGE_TYPE_EXTRA_KEY)),
        messageId = getStringExtra(MESSAGE_ID_EXTRA_KEY),
        globalStatus = NeptingGlobalStatus(unsafeNonNullGet(GLOBAL_STATUS_EXTRA_KEY)),
        extendedResult = unsafeNonNullGet(EXTENDED_RESULT_EXTRA_KEY),
        token = getStringExtra(TOKEN_EXTRA_KEY),
        currencyCode = unsafeNonNullGet(CURRENCY_CODE_EXTRA_KEY),
        currencyFraction = unsafeNonNullGet(CURRENCY_FRACTION_EXTRA_KEY),
        currencyAlpha = unsafeNonNullGet(CURRENCY_ALPHA_EXTRA_KEY),
        offlineTrsCount = getStringExtra(OFFLINE_TRS_COUNT_EXTRA_KEY),
        merchantLabel = getStringExtra(MERCHANT_LABEL_EXTRA_KEY)
    )
}
