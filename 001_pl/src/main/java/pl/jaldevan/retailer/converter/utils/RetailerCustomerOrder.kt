/*
 * Mirrors the retailer API's customer order as a local data class and copies it in both
 * directions, field by field, through companion functions. Single orders come in through
 * fromRTRCustomerOrder. Lists go through fromRTRCustomerOrderList and toRTRCustomerOrderList,
 * which convert each element in turn. No field is reformatted: strings stay strings and
 * currentAmount stays an Int.
 */
package pl.jaldevan.retailer.converter.utils

import pl.jaldevan.nexo.retailerapi.RTRCustomerOrder

/**
 * Only startDate and forecastedAmount have no default. Every other field defaults to null, so a
 * caller building an order by hand must supply those two.
 */
data class RetailerCustomerOrder(

    val customerOrderID: kotlin.String? = null,

    val saleReferenceId: kotlin.String? = null,

    val openOrderState: kotlin.Boolean? = null,

    val startDate: kotlin.String,

    val endDate: kotlin.String? = null,

    val forecastedAmount: kotlin.String,

    val currentAmount: kotlin.Int? = null,

    val currency: kotlin.String? = null,

    val accessedBy: kotlin.String? = null,

    val additionalInformation: kotlin.String? = null

) {

    companion object {

        fun fromRTRCustomerOrder(from: RTRCustomerOrder): RetailerCustomerOrder {
            // Every value is copied as it stands, with no parsing or checking of amounts or dates.
            return RetailerCustomerOrder(
                customerOrderID = from.customerOrderID,
                saleReferenceId = from.saleReferenceId,
                openOrderState = from.openOrderState,
                startDate = from.startDate,
                endDate = from.endDate,
                forecastedAmount = from.forecastedAmount,
                currentAmount = from.currentAmount,
                currency = from.currency,
                accessedBy = from.accessedBy,
                additionalInformation = from.additionalInformation
            )
        }

        /**
         * Private, so orders are converted back to RTRCustomerOrder only through
         * toRTRCustomerOrderList.
         */
        private fun toRTRCustomerOrder(from: RetailerCustomerOrder): RTRCustomerOrder {
            return RTRCustomerOrder(
                customerOrderID = from.customerOrderID,
                saleReferenceId = from.saleReferenceId,
                openOrderState = from.openOrderState,
                startDate = from.startDate,
                endDate = from.endDate,
                forecastedAmount = from.forecastedAmount,
                currentAmount = from.currentAmount,
                currency = from.currency,
                accessedBy = from.accessedBy,
                additionalInformation = from.additionalInformation
            )
        }

        fun fromRTRCustomerOrderList(from: List<RTRCustomerOrder>): List<RetailerCustomerOrder> {
            // An empty list gives an empty list, and the result keeps the input's order and size.
            return  from.map { fromRTRCustomerOrder(it) }
        }

        fun toRTRCustomerOrderList(from: List<RetailerCustomerOrder>): List<RTRCustomerOrder> {
            return from.map { toRTRCustomerOrder(it) }
        }
    }
}
