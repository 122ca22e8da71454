/*
 * Converts in both directions between a NeptingLoginRequest and an Intent wrapped in
 * NeptingRawMessageType.NeptingRequest, with each field stored as a string extra under the keys
 * below. convertRaw reads the extras and convertDomain writes them back under the same keys, so a
 * request that goes through both conversions keeps its fields.
 */
package pl.jaldevan.nepting.converter.request

import android.content.Intent

import pl.jaldevan.nepting.converter.NeptingUtils.unsafeNonNullGet
import pl.jaldevan.nepting.message.request.NeptingLoginRequest
import pl.jaldevan.nepting.message.shared.NeptingMessageName
import pl.jaldevan.nepting.message.shared.NeptingMessageType
import pl.jaldevan.nepting.message.shared.NeptingRawMessageType
import pl.jaldevan.protocol.converter.Converter

private const val MESSAGE_NAME_EXTRA_KEY = "MESSAGE_NAME"
private const val MESSAGE_TYPE_EXTRA_KEY = "MESSAGE_TYPE"
private const val MESSAGE_ID_EXTRA_KEY = "MESSAGE_ID"
private const val WEB_SERVICE_URL_EXTRA_KEY = "WEB_SERVICE_URL"
private const val MERCHANT_CODE_EXTRA_KEY = "MERCHANT_CODE"
private const val POS_NUMBER_EXTRA_KEY = "POS_NUMBER"

internal class NeptingLoginRequestConverter : Converter<NeptingLoginRequest, NeptingRawMessageType.NeptingRequest> {

    override val rawType = NeptingRawMessageType.NeptingRequest::class

    override val domainType = NeptingLoginRequest::class

    /**
     * Name, type, web-service URL and merchant code are read through unsafeNonNullGet, and this
     * method declares NullPointerException for them. messageId and posNumber may be absent, and
     * getStringExtra then returns null for them.
     */
    @Throws(NullPointerException::class)
    override fun convertRaw(from: NeptingRawMessageType.NeptingRequest): NeptingLoginRequest {
        val intent = from.data
        return NeptingLoginRequest(
            messageName = NeptingMessageName(intent.unsafeNonNullGet(MESSAGE_NAME_EXTRA_KEY)),
            messageType = NeptingMessageType(intent.unsafeNonNullGet(MESSAGE_TYPE_EXTRA_KEY)),
            messageId = intent.getStringExtra(MESSAGE_ID_EXTRA_KEY),
            webServiceUrl = intent.unsafeNonNullGet(WEB_SERVICE_URL_EXTRA_KEY),
            merchantCode = intent.unsafeNonNullGet(MERCHANT_CODE_EXTRA_KEY),
            posNumber = intent.getStringExtra(POS_NUMBER_EXTRA_KEY)
        )
    }

    override fun convertDomain(from: NeptingLoginRequest): NeptingRawMessageType.NeptingRequest =
        NeptingRawMessageType.NeptingRequest(from.toIntent())


    /**
     * A null messageId or posNumber is still written, as an extra with a null value, and
     * getStringExtra reads it back as null.
     */
    private fun NeptingLoginRequest.toIntent(): Intent = Intent().apply {
        putExtra(MESSAGE_NAME_EXTRA_KEY, messageName.value)
        putExtra(MESSAGE_TYPE_EXTRA_KEY, messageType.value)
        putExtra(MESSAGE_ID_EXTRA_KEY, messageId)
        putExtra(WEB_SERVICE_URL_EXTRA_KEY, webServiceUrl)
        putExtra(MERCHANT_CODE_EXTRA_KEY, merchantCode)
        putExtra(POS_NUMBER_EXTRA_KEY, posNumber)
    }
}
