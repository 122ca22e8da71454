/*
 * Converts between ISO 4217 currency forms and between decimal amounts and raw minor-unit longs,
 * using java.util.Currency for alpha codes, numeric codes and default fraction digits. Lookups by
 * code scan the available currencies, then return null or throw IllegalArgumentException for
 * unknown codes.
 */
package pl.jaldevan.protocol.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency

object ConversionUtil {
    /**
     * Removes every occurrence of the delimiter from the decimal text, so 12.50 becomes "1250".
     */
    fun BigDecimal.getAmount(delimiter: String = "."): String {
        return toString().replace(delimiter, "")
    }

    fun getCurrencyFraction(alpha: String): String {
        return findCurrencyByAlpha(alpha)?.defaultFractionDigits?.toString()
            ?: throw IllegalArgumentException("Unsupported currency $alpha")
    }

    /**
     * Returns the numeric code as plain Int text, so EUR gives "978" and codes below 100 get no
     * zero padding.
     */
    fun getCurrencyCode(alpha: String): String {
        return findCurrencyByAlpha(alpha)?.numericCode?.toString()
            ?: throw IllegalArgumentException("Unsupported currency $alpha")
    }

    fun getCurrencyAlpha(numericCode: Int): String {
        return findCurrencyByNumericCode(numericCode)?.currencyCode
            ?: throw IllegalArgumentException("Unsupported currency code $numericCode")
    }

    private fun findCurrencyByAlpha(alpha: String): Currency? {
        return Currency.getAvailableCurrencies().filterNotNull().find {
            it.currencyCode == alpha
        }
    }

    fun findCurrencyByNumericCode(numericCode: Int): Currency? {
        return Currency.getAvailableCurrencies().filterNotNull().find {
            it.numericCode == numericCode
        }
    }

    /**
     * Shifts the decimal point left by the currency's fraction digits, so 1250 with EUR (2 digits)
     * gives 12.50.
     */
    @Throws(NullPointerException::class)
    fun formatAmount(rawAmount: Long, currencyCode: String): BigDecimal {
        val fractionCount = Currency.getInstance(currencyCode).defaultFractionDigits
        return BigDecimal(rawAmount).movePointLeft(fractionCount)
    }

    @Throws(NullPointerException::class)
    fun formatAmount(rawAmount: BigDecimal, currency: Currency): BigDecimal {
        return rawAmount.movePointLeft(currency.defaultFractionDigits)
    }

    /**
     * Returns 0 for blank input or when parsing or currency lookup throws; otherwise it shifts
     * right and rounds half up, so "12.345" with EUR becomes 1234.5 and then 1235.
     */
    fun toRawAmount(amountStr: String?, currencyCode: String?): Long {
        return if (amountStr.isNullOrBlank() || currencyCode.isNullOrBlank()) {
            0L
        } else {
            try {
                val fractionCount = Currency.getInstance(currencyCode).defaultFractionDigits
                BigDecimal(amountStr).movePointRight(fractionCount).setScale(0, RoundingMode.HALF_UP).toLong()
            } catch (e: Exception) {
                0L
            }
        }
    }
}
