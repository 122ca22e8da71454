/*
 * Converts card acquisition responses between the RTR message type and a retailer-side sealed
 * class, choosing a success or an error variant by result code. fromRTRAcquisitionResponse copies
 * the shared sale, POI, brand, loyalty and instrument fields. It puts either the additional
 * response or the written error condition into the variant. toRTRAcquisitionResponse and the
 * toRTRResponse extension rebuild the RTR message, turning the variant type back into a result
 * code. The two directions share no state and can be called in any order.
 */
package pl.jaldevan.retailer.message.response

import pl.jaldevan.nexo.retailerapi.MarketpayPaymentExtensions
import pl.jaldevan.nexo.retailerapi.RTRCardAcquisitionResponse
import pl.jaldevan.nexo.retailerapi.RTRErrorConditionTypeTransformer
import pl.jaldevan.nexo.retailerapi.RTRLoyaltyAccount
import pl.jaldevan.nexo.retailerapi.RTRPOIData
import pl.jaldevan.nexo.retailerapi.RTRPaymentInstrumentData
import pl.jaldevan.nexo.retailerapi.RTRResponse
import pl.jaldevan.nexo.retailerapi.RTRResultType
import pl.jaldevan.nexo.retailerapi.RTRSaleData
import pl.jaldevan.nexo.retailerapi.RTRSaleTransactionID
import pl.jaldevan.retailer.RetailerResponse

sealed class RetailerAcquisitionResponse(
    open val saleData: RTRSaleData,
    open val poiData: RTRPOIData,
    open val paymentBrand: List<String>? = null,
    open val loyaltyAccount: List<RTRLoyaltyAccount>? = null,
    open val paymentInstrumentData: RTRPaymentInstrumentData? = null,
    open val marketpayPaymentExtensions: MarketpayPaymentExtensions?
) : RetailerResponse {

    companion object {
        fun fromRTRAcquisitionResponse(from: RTRCardAcquisitionResponse): RetailerAcquisitionResponse {
            // Only SUCCESS gives the success variant and every other result becomes the error
            // variant, so after a round trip any non-success result comes back as FAILURE.
            return when (from.response.result) {
                RTRResultType.SUCCESS -> from.run {
                    SuccessRetailerAcquisitionResponse(
                        saleData,
                        poiData,
                        paymentBrand,
                        loyaltyAccount,
                        paymentInstrumentData,
                        response.additionalResponse,
                        marketpayPaymentExtensions
                    )
                }

                else -> from.run {
                    ErrorRetailerAcquisitionResponse(
                        saleData,
                        poiData,
                        paymentBrand,
                        loyaltyAccount,
                        paymentInstrumentData,
                        // an empty error condition is kept as null
                        RTRErrorConditionTypeTransformer().write(response.errorCondition)
                            .takeIf { it.isNotEmpty() },
                        marketpayPaymentExtensions
                    )
                }
            }
        }

        @Throws(IllegalArgumentException::class)
        fun toRTRAcquisitionResponse(from: RetailerAcquisitionResponse) = RTRCardAcquisitionResponse(
            response = from.toRTRResponse(),
            saleData = from.saleData,
            poiData = RTRPOIData(
                poiTransactionId = RTRSaleTransactionID(
                    transactionID = from.poiData.poiTransactionId.transactionID,
                    timeStamp = from.poiData.poiTransactionId.timeStamp
                )
            ),
            paymentBrand = from.paymentBrand,
            paymentInstrumentData = from.paymentInstrumentData,
            marketpayPaymentExtensions = from.marketpayPaymentExtensions
        )
    }
}

/**
 * This when has no else branch, so the compiler requires it to cover every subclass; adding a
 * subclass stops the code compiling until it gets its own branch here.
 */
internal fun RetailerAcquisitionResponse.toRTRResponse() = when (this) {
    is SuccessRetailerAcquisitionResponse -> RTRResponse(
        result = RTRResultType.SUCCESS,
        additionalResponse = additionalResponse
    )

    // the error variant carries the written error condition in additionalResponse
    is ErrorRetailerAcquisitionResponse -> RTRResponse(
        result = RTRResultType.FAILURE,
        errorCondition = RTRErrorConditionTypeTransformer().read(additionalResponse)
    )
}
