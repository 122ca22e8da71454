/*
 * Converts a stored-value request between the RTR message type and a retailer data class through
 * two companion functions. Only the sale data goes through its own converter. The stored-value
 * list is handed over as the same list reference, so both objects share it.
 */
package pl.jaldevan.retailer.message.request

import pl.jaldevan.nexo.retailerapi.RTRStoredValueData
import pl.jaldevan.nexo.retailerapi.RTRStoredValueRequest
import pl.jaldevan.retailer.RetailerRequest
import pl.jaldevan.retailer.converter.utils.RetailerSaleData

data class RetailerStoredValueRequest(
        val saleData: RetailerSaleData,
        val storedValueData: List<RTRStoredValueData>
) : RetailerRequest {

    companion object {

        fun fromRTRStoredValueRequest(from: RTRStoredValueRequest) = with(from) {
            RetailerStoredValueRequest(
                    saleData = RetailerSaleData.fromRTRSaleData(saleData),
                    storedValueData = storedValueData
            )
        }

        fun toRTRStoredValueRequest(from: RetailerStoredValueRequest) = with(from) {
            RTRStoredValueRequest(
                    saleData = saleData.toRTRSaleData(),
                    storedValueData = storedValueData
            )
        }
    }

}
