package pl.jaldevan.retailer.factory.reversal

import org.threeten.bp.LocalDateTime
import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory
import pl.jaldevan.retailer.configuration.RetailerConfiguration
import pl.jaldevan.retailer.converter.utils.RetailerOriginalPoiTransactionCancellation
import pl.jaldevan.retailer.converter.utils.RetailerSaleData
import pl.jaldevan.retailer.converter.utils.RetailerTransactionId
import pl.jaldevan.retailer.factory.RetailerMessageArguments.ReversalRequestMessageArguments
import pl.jaldevan.retailer.message.request.RetailerReversalRequest

internal class ReversalRequestFactory(
    private val configuration: RetailerConfiguration
) : DomainRequestFactory<RetailerReversalRequest, ReversalRequestMessageArguments> {

    /**
     * The original transaction's timestamp is taken at reversal time, not when that transaction
     * happened. It comes from a separate now() call from the sale timestamp, so the two can differ
     * slightly. The forecasted and reversed amounts are taken from the amounts data.
     * Without amounts data, both amounts and the currency are null. The operator id always comes
     * from configuration.
     */
    override fun create(arguments: ReversalRequestMessageArguments): RetailerReversalRequest =
        RetailerReversalRequest(
            originalPoiTransaction = RetailerOriginalPoiTransactionCancellation(
                saleID = configuration.saleID,
                originalPoiTransactionId = RetailerTransactionId(
                    transactionId = arguments.originalPoiTransactionId,
                    timestamp = LocalDateTime.now().toString()
                )
            ),
            reversalReason = arguments.reversalReason,
            forecastedAmount = arguments.transactionAmountsData?.forecastedAmount,
            saleData = RetailerSaleData(
                saleTransactionID = RetailerTransactionId(
                    transactionId = arguments.saleTransactionId,
                    timestamp = LocalDateTime.now().toString()
                ),
                operatorId = configuration.operatorId
            ),
            reversedAmount = arguments.transactionAmountsData?.reversedAmount,
            currency = arguments.transactionAmountsData?.currency
        )
}
