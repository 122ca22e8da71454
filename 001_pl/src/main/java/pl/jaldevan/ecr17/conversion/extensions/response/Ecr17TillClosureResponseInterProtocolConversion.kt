/*
 * Turns a retailer reconciliation response of the acquirer synchronisation type into an ECR17 till
 * closure response. shouldBeConverted selects the messages and convert builds the reply. The total
 * is summed the same way as in the terminal totals conversion. Unlike that conversion, the total
 * is kept only in the positive form, while the negative form carries an error text and an action
 * code instead. The terminal id comes from terminalIdProvider each time a reply is built.
 */
package pl.jaldevan.ecr17.conversion.extensions.response

import java.math.BigDecimal

import pl.jaldevan.ecr17.message.response.Ecr17NegativeTillClosureResponse
import pl.jaldevan.ecr17.message.response.Ecr17PositiveTillClosureResponse
import pl.jaldevan.ecr17.message.response.Ecr17TillClosureResponse
import pl.jaldevan.ecr17.utils.TerminalIdProvider
import pl.jaldevan.nexo.retailerapi.RTRReconciliationType
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.response.ErrorRetailerReconciliationResponse
import pl.jaldevan.retailer.message.response.RetailerReconciliationResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerReconciliationResponse

class Ecr17TillClosureResponseInterProtocolConversion(
    private val terminalIdProvider: TerminalIdProvider,
) : InterProtocolConversionContract<RetailerReconciliationResponse, Ecr17TillClosureResponse> {

    /**
     * Matches only ACQUIRERSYNCHRONISATION, so this conversion and the terminal totals conversion
     * never both claim the same message.
     */
    override fun shouldBeConverted(message: DomainMessage): Boolean =
        message is RetailerReconciliationResponse && message.reconciliationType == RTRReconciliationType.ACQUIRERSYNCHRONISATION

    override fun convert(message: RetailerReconciliationResponse): Ecr17TillClosureResponse {
        // The sum is computed before the subtype is known, so on error it is worked out and then
        // unused. Null transactionTotals or paymentTotals count as zero; for example, 3.10 plus
        // 2.40 gives 5.50.
        val total = message.transactionTotals?.fold(BigDecimal.valueOf(0L)) { acc, totals ->
            totals.paymentTotals?.fold(BigDecimal.valueOf(0L)) { acc2, paymentTotals ->
                acc2 + paymentTotals.transactionAmount
            }?.let { acc + it } ?: acc
        } ?: BigDecimal.ZERO

        // On success the same hundredths string, for example 10.50 becoming "1050", fills both
        // eftPOSTotalAmount and hostTotalAmount. On error the total is dropped, the text falls back
        // to "Unknown error", and the action code is always "000".
        return when (message) {
            is SuccessRetailerReconciliationResponse -> Ecr17PositiveTillClosureResponse(
                terminalId = terminalIdProvider.provide(),
                eftPOSTotalAmount = total.multiply(BigDecimal(100)).toBigInteger()
                    .toString(),
                hostTotalAmount = total.multiply(BigDecimal(100))
                    .toBigInteger()
                    .toString()
            )

            is ErrorRetailerReconciliationResponse -> Ecr17NegativeTillClosureResponse(
                terminalId = terminalIdProvider.provide(),
                resultDescription = message.additionalExceptionInfo ?: "Unknown error",
                actionCode = "000",
            )
        }
    }
}
