/*
 * Parses text into a BigDecimal and checks whether an amount would read back as zero after
 * formatting.
 */
package pl.jaldevan.nexo.tlvconverter.extensions

import java.math.BigDecimal
import java.text.DecimalFormat

internal fun DecimalFormat.parseToBigDecimal(text: String): BigDecimal = BigDecimal(parse(text).toString())

internal fun DecimalFormat.willBeValueDisplayedAsZero(amount: BigDecimal) : Boolean {
    return parseToBigDecimal(format(amount)).compareTo(BigDecimal.ZERO) == 0
}
