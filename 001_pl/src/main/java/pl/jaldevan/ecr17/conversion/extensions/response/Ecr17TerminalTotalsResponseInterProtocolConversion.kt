/*
 * Turns a retailer reconciliation response of the sale reconciliation type into an ECR17 terminal
 * totals response. shouldBeConverted picks the messages, and convert then sums every payment
 * amount and writes the sum in hundredths as a decimal string. The response's subtype decides
 * whether the positive or the negative ECR17 form is built. Both forms carry the same total and
 * the terminal id from terminalIdProvider.
 */
package pl.jaldevan.ecr17.conversion.extensions.response

import java.math.BigDecimal

import pl.jaldevan.ecr17.message.response.Ecr17NegativeTerminalTotalsResponse
import pl.jaldevan.ecr17.message.response.Ecr17PositiveTerminalTotalsResponse
import pl.jaldevan.ecr17.message.response.Ecr17TerminalTotalsResponse
import pl.jaldevan.ecr17.utils.TerminalIdProvider
import pl.jaldevan.nexo.retailerapi.RTRReconciliationType
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.response.ErrorRetailerReconciliationResponse
import pl.jaldevan.retailer.message.response.RetailerReconciliationResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerReconciliationResponse

class Ecr17TerminalTotalsResponseInterProtocolConversion(
    private val terminalIdProvider: TerminalIdProvider,
) : InterProtocolConversionContract<RetailerReconciliationResponse, Ecr17TerminalTotalsResponse> {

    /**
     * Only SALERECONCILIATION passes, so acquirer synchronisation responses are left to the till
     * closure conversion.
     */
    override fun shouldBeConverted(message: DomainMessage): Boolean =
        message is RetailerReconciliationResponse && message.reconciliationType == RTRReconciliationType.SALERECONCILIATION

    override fun convert(message: RetailerReconciliationResponse): Ecr17TerminalTotalsResponse {
        // A null transactionTotals gives zero, and an entry with null paymentTotals adds nothing.
        // For example, entries 10.25 and 5.00 with a null third give 15.25, written as "1525".
        // toBigInteger drops any digits past hundredths.
        val total = message.transactionTotals?.fold(BigDecimal.valueOf(0L)) { acc, totals ->
            totals.paymentTotals?.fold(BigDecimal.valueOf(0L)) { acc2, paymentTotals ->
                acc2 + paymentTotals.transactionAmount
            }?.let { acc + it } ?: acc
        } ?: BigDecimal.ZERO

        return when (message) {
            is SuccessRetailerReconciliationResponse -> Ecr17PositiveTerminalTotalsResponse(
                terminalId = terminalIdProvider.provide(),
                eftPosTotalAmount = total.multiply(BigDecimal(100)).toBigInteger()
                    .toString()
            )

            is ErrorRetailerReconciliationResponse -> Ecr17NegativeTerminalTotalsResponse(
                terminalId = terminalIdProvider.provide(),
                eftPosTotalAmount = total.multiply(BigDecimal(100)).toBigInteger()
                    .toString()
            )
        }
    }
}
