/*
 * Helpers that take cheque details out of a retailer payment request and shape them for Nepting:
 * the cheque card number, a checked track string, the amount in minor units and the currency alpha
 * code, used as imported extensions by the conversion class.
 */
package pl.jaldevan.nepting.conversion.extension

import java.math.BigDecimal
import java.math.RoundingMode
import pl.jaldevan.nexo.retailerapi.RTRPaymentInstrumentType
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest

/**
 * Retailer utils to support conversion from Retailer to Nepting
 */
object RetailerToNeptingUtils {

    const val CHEQUE_MEAN_OF_PAYMENT_CONST = "Cheque"

    val NEPTING_INSTRUMENT_TYPE = RTRPaymentInstrumentType.CHECK.value

    /**
     * Only the first instrument of the cheque type is read; the result is null if there is no
     * payment data, no such instrument or no card number.
     */
    internal val RetailerPaymentRequest.RLMCCode: String?
        get() = paymentData?.paymentInstrumentData
            ?.firstOrNull { it.paymentInstrumentType == NEPTING_INSTRUMENT_TYPE }
            ?.checkData
            ?.checkCardNumber

    @Throws(IllegalArgumentException::class)
    internal fun format(checkTrack: String): String {
        // Spaces are stripped first, so a spaced track still passes when it has D, 7 digits, D, 12
        // digits, F, 12 digits and B, which is 35 characters in all.
        val formattedTrack = checkTrack.replace(" ", "")
        val result = Regex("D[0-9]{7}D[0-9]{12}F[0-9]{12}B").matches(formattedTrack)

        if (!result) throw IllegalArgumentException("CheckTrack doesn't matches format")

        return formattedTrack
    }

    /**
     * Sets the amount to the currency's fraction digits and drops the point: 12.5 with 2 digits
     * gives "1250".
     */
    internal fun BigDecimal.getAmount(fraction: Int): String =
        setScale(fraction, RoundingMode.HALF_UP).toPlainString().replace(".", "")

    /**
     * Not nullable, so every request reaching this call must carry an amounts block with a
     * currency.
     */
    internal val RetailerPaymentRequest.currencyAlpha: String
        get() = paymentTransaction.amountsReq.currency
}
