/*
 * Converts sale items from the nexo retailer API into a flat record, one item at a time and only
 * in that direction.
 */
package pl.jaldevan.retailer.converter.utils

import java.math.BigDecimal

import pl.jaldevan.nexo.retailerapi.RTRSaleItem

data class RetailerSaleItem(
    val unitOfMeasure: String?,
    val quantity: String?,
    val unitPrice: BigDecimal?,
    val name: String?,
    val amount: BigDecimal?,
    val additionalProductInfo: String?
) {
    companion object {

        /**
         * A null list yields null, and an empty list yields an empty list.
         */
        fun fromListRTRSaleItem(from: List<RTRSaleItem>?): List<RetailerSaleItem>? {
            return from?.map { fromRTRSaleItem(it) }
        }

        /**
         * Arguments are positional, so their order must match the constructor. Here name is filled
         * from productCode and amount from itemAmount.
         */
        private fun fromRTRSaleItem(from: RTRSaleItem): RetailerSaleItem {
            return RetailerSaleItem(
                from.unitOfMeasure?.value,
                from.quantity,
                from.unitPrice,
                from.productCode,
                from.itemAmount,
                from.additionalProductInfo
            )
        }
    }
}
