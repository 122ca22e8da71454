/*
 * Wraps a tax kind string, where "VAT" maps to the shared VAT constant and any other string is
 * wrapped as it stands.
 */
package pl.jaldevan.retailer.converter.utils.tax

@JvmInline
value class RetailerTaxType(val value: String) {
    companion object {
        val VAT = RetailerTaxType("VAT")

        fun fromTaxType(raw: String) = if (raw == VAT.value) VAT else RetailerTaxType(raw)
    }
}
