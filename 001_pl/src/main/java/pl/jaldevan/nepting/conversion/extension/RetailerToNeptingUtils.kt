package pl.jaldevan.nepting.conversion.extension

import java.math.BigDecimal
import pl.jaldevan.nexo.retailerapi.RTRPaymentInstrumentType
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest

/**
 * Retailer utils to support conversion from Retailer to Nepting
 */
object RetailerToNeptingUtils {

    const val CHEQUE_MEAN_OF_PAYMENT_CONST = "Cheque"

    val NEPTING_INSTRUMENT_TYPE = RTRPaymentInstrumentType.CHECK.value

    /**
     * Card number of the first instrument whose type equals the CHECK value. Null when there is no
     * such instrument or any link in the chain is null.
     */
    internal val RetailerPaymentRequest.RLMCCode: String?
        get() = paymentData?.paymentInstrumentData
            ?.firstOrNull { it.paymentInstrumentType == NEPTING_INSTRUMENT_TYPE }
            ?.checkData
            ?.checkCardNumber

    @Throws(IllegalArgumentException::class)
    internal fun format(checkTrack: String): String {
        // Spaces are stripped before matching, and the stripped track is what gets returned.
        val formattedTrack = checkTrack.replace(" ", "")
        // The whole string must match: D, 7 digits, D, 12 digits, F, 12 digits, B (36 characters).
        val result = Regex("D[0-9]{7}D[0-9]{12}F[0-9]{12}B").matches(formattedTrack)

        if (!result) throw IllegalArgumentException("CheckTrack doesn't matches format")

        return formattedTrack
    }

    /**
     * Drops the point without rescaling: 12.50 gives "1250" but 12.5 gives "125".
     */
    internal fun BigDecimal.getAmount(): String =
        this.toString().replace(".", "")

    internal val RetailerPaymentRequest.currencyAlpha: String
        get() = paymentTransaction.amountsReq.currency
}
