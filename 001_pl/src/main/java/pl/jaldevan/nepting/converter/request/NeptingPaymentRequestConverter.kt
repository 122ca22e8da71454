package pl.jaldevan.nepting.converter.request

import android.content.Intent

import pl.jaldevan.nepting.converter.NeptingUtils.unsafeNonNullGet
import pl.jaldevan.nepting.message.request.NeptingPaymentRequest
import pl.jaldevan.nepting.message.shared.NeptingMessageName
import pl.jaldevan.nepting.message.shared.NeptingMessageType
import pl.jaldevan.nepting.message.shared.NeptingRawMessageType
import pl.jaldevan.protocol.converter.Converter

private const val MESSAGE_NAME_EXTRA_KEY = "MESSAGE_NAME"
private const val MESSAGE_TYPE_EXTRA_KEY = "MESSAGE_TYPE"
private const val MEAN_OF_PAYMENT_EXTRA_KEY = "MEAN_OF_PAYMENT"
private const val MESSAGE_ID_EXTRA_KEY = "MESSAGE_ID"
private const val TOKEN_EXTRA_KEY = "TOKEN"
private const val AMOUNT_EXTRA_KEY = "AMOUNT"
private const val CURRENCY_CODE_EXTRA_KEY = "CURRENCY_CODE"
private const val CURRENCY_FRACTION_EXTRA_KEY = "CURRENCY_FRACTION"
private const val CURRENCY_ALPHA_EXTRA_KEY = "CURRENCY_ALPHA"
private const val MERCHANT_TRS_ID_EXTRA_KEY = "MERCHANT_TRS_ID"
private const val MERCHANT_PRIVATE_DATA_EXTRA_KEY = "MERCHANT_PRIVATE_DATA"
private const val POS_CAPABILITIES_EXTRA_KEY = "POS_CAPABILITIES"
private const val CHQ_TRACK_EXTRA_KEY = "CHQ_TRACK"
/**
 * The constant's name differs from its key, "CHQ_RLMC". The extra stored under that key maps to
 * the rlmcCode field.
 */
private const val CHQ_TRACK_RLMC_EXTRA_KEY = "CHQ_RLMC"

internal class NeptingPaymentRequestConverter : Converter<NeptingPaymentRequest, NeptingRawMessageType.NeptingRequest> {

    override val rawType = NeptingRawMessageType.NeptingRequest::class

    override val domainType = NeptingPaymentRequest::class

    @Throws(IllegalArgumentException::class)
    override fun convertRaw(from: NeptingRawMessageType.NeptingRequest): NeptingPaymentRequest = from.data.toDomain()

    override fun convertDomain(from: NeptingPaymentRequest): NeptingRawMessageType.NeptingRequest = NeptingRawMessageType.NeptingRequest(from.toIntent())

    /**
     * Nine fields are read through unsafeNonNullGet: name, type, means of payment, amount, the
     * three currency fields, chqTrack and rlmcCode. The other five (messageId, token,
     * merchantTrsId, merchantPrivateData, posCapabilities) fall back to null when their extra is
     * absent.
     */
    @Throws(IllegalArgumentException::class)
    private fun Intent.toDomain(): NeptingPaymentRequest = NeptingPaymentRequest(
        messageName = NeptingMessageName(unsafeNonNullGet(MESSAGE_NAME_EXTRA_KEY)),
        messageType = NeptingMessageType(unsafeNonNullGet(MESSAGE_TYPE_EXTRA_KEY)),
        meanOfPayment = unsafeNonNullGet(MEAN_OF_PAYMENT_EXTRA_KEY),
        messageId = getStringExtra(MESSAGE_ID_EXTRA_KEY),
        token = getStringExtra(TOKEN_EXTRA_KEY),
        amount = unsafeNonNullGet(AMOUNT_EXTRA_KEY),
        currencyCode = unsafeNonNullGet(CURRENCY_CODE_EXTRA_KEY),
        currencyFraction = unsafeNonNullGet(CURRENCY_FRACTION_EXTRA_KEY),
        currencyAlpha = unsafeNonNullGet(CURRENCY_ALPHA_EXTRA_KEY),
        merchantTrsId = getStringExtra(MERCHANT_TRS_ID_EXTRA_KEY),
        merchantPrivateData = getStringExtra(MERCHANT_PRIVATE_DATA_EXTRA_KEY),
        posCapabilities = getStringExtra(POS_CAPABILITIES_EXTRA_KEY),
        chqTrack = unsafeNonNullGet(CHQ_TRACK_EXTRA_KEY),
        rlmcCode = unsafeNonNullGet(CHQ_TRACK_RLMC_EXTRA_KEY)
    )

    private fun NeptingPaymentRequest.toIntent(): Intent = Intent().apply {
        putExtra(MESSAGE_NAME_EXTRA_KEY, messageName.value)
        putExtra(MESSAGE_TYPE_EXTRA_KEY, messageType.value)
        putExtra(MEAN_OF_PAYMENT_EXTRA_KEY, meanOfPayment)
        putExtra(MESSAGE_ID_EXTRA_KEY, messageId)
        putExtra(TOKEN_EXTRA_KEY, token)
        putExtra(AMOUNT_EXTRA_KEY, amount)
        putExtra(CURRENCY_CODE_EXTRA_KEY, currencyCode)
        putExtra(CURRENCY_FRACTION_EXTRA_KEY, currencyFraction)
        putExtra(CURRENCY_ALPHA_EXTRA_KEY, currencyAlpha)
        putExtra(MERCHANT_TRS_ID_EXTRA_KEY, merchantTrsId)
        putExtra(MERCHANT_PRIVATE_DATA_EXTRA_KEY, merchantPrivateData)
        putExtra(POS_CAPABILITIES_EXTRA_KEY, posCapabilities)
        putExtra(CHQ_TRACK_EXTRA_KEY, chqTrack)
        putExtra(CHQ_TRACK_RLMC_EXTRA_KEY, rlmcCode)
        putExtra("AUTHENTICATED_MERCHANT", "1")
    }
}
