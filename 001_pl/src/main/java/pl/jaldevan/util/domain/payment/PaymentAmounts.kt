package pl.jaldevan.util.domain.payment

import java.math.BigDecimal

/**
 * Amounts of a payment in major units of [currency]; the optional amounts default to null.
 */
data class PaymentAmounts(
    val currency: String,
    val amount: BigDecimal,
    val cashbackAmount: BigDecimal? = null,
    val tipAmount: BigDecimal? = null,
    val paidAmount: BigDecimal? = null,
)
