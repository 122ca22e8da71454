/*
 * Sentinel values that mark a currency, amount or transaction id as unknown.
 */
package pl.jaldevan.concerte.runtime

import java.math.BigDecimal

const val UNKNOWN_CURRENCY = 999

val UNKNOWN_AMOUNT = BigDecimal.ONE.negate()

const val UNKNOWN_TRANSACTION_ID = "-1"
