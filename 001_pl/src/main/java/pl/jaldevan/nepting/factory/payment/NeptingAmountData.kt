/*
 * Groups an amount with its currency codes and the fraction used to convert it.
 */
package pl.jaldevan.nepting.factory.payment

import java.math.BigDecimal

data class NeptingAmountData(
    val amount: BigDecimal,
    val currencyAlpha: String,
    val currencyCode: String,
    val fraction: Int
)
