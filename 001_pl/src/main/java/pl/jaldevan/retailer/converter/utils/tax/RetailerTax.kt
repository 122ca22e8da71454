/*
 * Wraps the API Tax record with a typed tax kind: lists of Tax become RetailerTax through
 * fromTaxList, and toTax turns one back into a Tax.
 */
package pl.jaldevan.retailer.converter.utils.tax

import java.math.BigDecimal
import pl.jaldevan.nexo.retailerapi.Tax

data class RetailerTax(
    val type: RetailerTaxType,
    val percentage: BigDecimal,
    val amount: BigDecimal
) {

    fun toTax() = Tax(type.value, percentage, amount)

    companion object {

        private fun fromTax(from: Tax) = RetailerTax(
            RetailerTaxType.fromTaxType(from.type),
            from.percentage,
            from.amount,
        )

        // A null list gives null rather than an empty list.
        fun fromTaxList(from: List<Tax>?) = from?.map { fromTax(it) }

    }

}
