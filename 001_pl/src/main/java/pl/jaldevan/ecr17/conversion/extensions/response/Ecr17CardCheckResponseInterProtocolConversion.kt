/*
 * Maps a retailer acquisition response into an ECR17 card-check response for the terminal.
 * shouldBeConverted accepts any RetailerAcquisitionResponse, and convert picks a negative or
 * positive ECR17 response by its subtype. Only the terminal id, the sale transaction id, the
 * failure text and the masked PAN come from inputs; the other fields are fixed values or a fresh
 * timestamp.
 */
package pl.jaldevan.ecr17.conversion.extensions.response

import pl.jaldevan.ecr17.configuration.Ecr17Configuration
import pl.jaldevan.ecr17.message.response.Ecr17CardCheckResponse
import pl.jaldevan.ecr17.message.response.Ecr17NegativeCardCheckResponse
import pl.jaldevan.ecr17.message.response.Ecr17PositiveCardCheckResponse
import pl.jaldevan.ecr17.message.shared.Ecr17CardType
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionResult
import pl.jaldevan.ecr17.message.shared.Ecr17TransactionType
import pl.jaldevan.ecr17.utils.TimeUtil
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.message.response.ErrorRetailerAcquisitionResponse
import pl.jaldevan.retailer.message.response.RetailerAcquisitionResponse
import pl.jaldevan.retailer.message.response.SuccessRetailerAcquisitionResponse

/**
 * The configuration is read only for terminalId, which both result types carry.
 */
class Ecr17CardCheckResponseInterProtocolConversion(
        private val ecr17Configuration: Ecr17Configuration
) : InterProtocolConversionContract<RetailerAcquisitionResponse, Ecr17CardCheckResponse> {

    /**
     * This is a pure type test, and convert accepts only that type, so this check decides which
     * domain messages reach convert.
     */
    override fun shouldBeConverted(message: DomainMessage) = message is RetailerAcquisitionResponse

    override fun convert(message: RetailerAcquisitionResponse): Ecr17CardCheckResponse {
        // This when expression has no else branch, so it must be exhaustive; a new
        // RetailerAcquisitionResponse subtype needs its own branch here.
        return when (message) {
            is ErrorRetailerAcquisitionResponse -> {
                // failureDescription becomes "Error" when additionalResponse is null.
                Ecr17NegativeCardCheckResponse(
                        terminalId = ecr17Configuration.terminalId,
                        transactionResult = Ecr17TransactionResult.NOK,
                        cardType = Ecr17CardType.CreditCard,
                        stan = "00000000",
                        acquirerId = "00000000",
                        onlineTransactionSequentialNumber = message.saleData.saleTransactionID.transactionID,
                        failureDescription = message.additionalResponse ?: "Error"
                )
            }
            is SuccessRetailerAcquisitionResponse -> {
                // pan falls back to a fixed zero string when paymentInstrumentData, cardData or
                // maskedPAN is null. transactionTimeData is generated at conversion time rather
                // than taken from the message.
                Ecr17PositiveCardCheckResponse(
                        terminalId = ecr17Configuration.terminalId,
                        transactionResult = Ecr17TransactionResult.OK,
                        cardType = Ecr17CardType.CreditCard,
                        stan = "0000000",
                        acquirerId = "0000000",
                        onlineTransactionSequentialNumber = message.saleData.saleTransactionID.transactionID,
                        pan = message.paymentInstrumentData?.cardData?.maskedPAN ?: "000000000",
                        transactionType = Ecr17TransactionType.ICC,
                        authorisationCode = "000",
                        transactionTimeData = TimeUtil.generateTimestamp()
                )
            }
        }
    }
}
