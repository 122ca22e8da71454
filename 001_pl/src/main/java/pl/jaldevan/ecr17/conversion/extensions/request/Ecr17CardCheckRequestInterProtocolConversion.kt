/*
 * Turns an ECR17 card check request into a retailer card acquisition request, and nothing from the
 * incoming message is read.
 */
package pl.jaldevan.ecr17.conversion.extensions.request

import org.threeten.bp.LocalDateTime

import pl.jaldevan.ecr17.message.request.Ecr17CardCheckRequest
import pl.jaldevan.ecr17.utils.TransactionIdUtil
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.converter.utils.RetailerCardAcquisitionTransaction
import pl.jaldevan.retailer.converter.utils.RetailerSaleData
import pl.jaldevan.retailer.converter.utils.RetailerTransactionId
import pl.jaldevan.retailer.message.request.RetailerAcquisitionRequest
import pl.jaldevan.util.domain.loyalty.LoyaltyHandlingType

class Ecr17CardCheckRequestInterProtocolConversion: InterProtocolConversionContract<Ecr17CardCheckRequest, RetailerAcquisitionRequest> {
    /**
     * This is the selection test used before convert: only Ecr17CardCheckRequest instances pass,
     * so convert can take the narrowed type.
     */
    override fun shouldBeConverted(message: DomainMessage): Boolean {
        return message is Ecr17CardCheckRequest
    }

    /**
     * Each call builds a fresh transaction ID and stamps it with local clock time as ISO-8601 text
     * from LocalDateTime.toString(). Loyalty handling is set to FORBIDDEN for every card check.
     */
    override fun convert(message: Ecr17CardCheckRequest): RetailerAcquisitionRequest {
        return RetailerAcquisitionRequest(
            saleData = RetailerSaleData(
                saleTransactionID = RetailerTransactionId(
                    transactionId = TransactionIdUtil.generateTransactionId(),
                    timestamp = LocalDateTime.now().toString()
                )
            ),
            cardAcquisitionTransaction = RetailerCardAcquisitionTransaction(
                loyaltyHandlingType = LoyaltyHandlingType.FORBIDDEN
            )
        )
    }
}
