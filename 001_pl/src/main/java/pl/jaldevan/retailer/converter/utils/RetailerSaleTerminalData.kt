package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTRSaleTerminalData

/**
 * Optional data regarding the terminal at the Sale/POI
 *
 * @param saleCapabilities Sale capabilities of the terminal
 */
data class RetailerSaleTerminalData(
        val saleCapabilities: String? = null
) {
    companion object {
        /**
         * Convert [RTRSaleTerminalData] to [RetailerSaleTerminalData].
         *
         * @param from            [RTRSaleTerminalData] object to convert
         * @return [RetailerSaleTerminalData] object
         */
        fun fromRTRSaleTerminalData(from: RTRSaleTerminalData): RetailerSaleTerminalData {
            // Only saleCapabilities is read; a null value stays null. This class has no method for
            // the reverse conversion.
            return RetailerSaleTerminalData(
                    saleCapabilities = from.saleCapabilities
            )
        }
    }
}
