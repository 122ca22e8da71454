/*
 * Maps an ECR17 credit request onto the retailer payment request model. The class holds only the
 * configuration it reads the currency from.
 */
package pl.jaldevan.ecr17.conversion.extensions.request

import java.math.BigDecimal

import org.threeten.bp.LocalDateTime

import pl.jaldevan.ecr17.configuration.Ecr17Configuration
import pl.jaldevan.ecr17.message.request.Ecr17CreditRequest
import pl.jaldevan.ecr17.utils.TransactionIdUtil
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.converter.utls.RetailerAmountsReq
import pl.jaldevan.protocol.converter.utls.RetailerPaymentTransaction
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.converter.utils.RetailerPaymentData
import pl.jaldevan.retailer.converter.utils.RetailerSaleData
import pl.jaldevan.retailer.converter.utils.RetailerTransactionId
import pl.jaldevan.retailer.message.payment.PaymentType
import pl.jaldevan.retailer.message.request.RetailerPaymentRequest

class Ecr17CreditRequestInterProtocolConversion(
    private val ecr17Configuration: Ecr17Configuration
): InterProtocolConversionContract<Ecr17CreditRequest, RetailerPaymentRequest> {
    /**
     * Only Ecr17CreditRequest instances pass this check, which lets convert take that type
     * directly.
     */
    override fun shouldBeConverted(message: DomainMessage): Boolean {
        return message is Ecr17CreditRequest
    }

    /**
     * An ECR17 credit becomes a retailer REFUND payment. The currency comes from configuration,
     * not from the message. The amount arrives in cents and is divided by 100, as for payments.
     * Each call gets a fresh transaction ID and a local-clock stamp.
     */
    override fun convert(message: Ecr17CreditRequest): RetailerPaymentRequest {
        return RetailerPaymentRequest(
            saleData = RetailerSaleData(
                saleTransactionID = RetailerTransactionId(
                    timestamp = LocalDateTime.now().toString(),
                    transactionId = TransactionIdUtil.generateTransactionId()
                )
            ),
            paymentTransaction = RetailerPaymentTransaction(
                amountsReq = RetailerAmountsReq(
                    currency = ecr17Configuration.currencyAlpha,
                    requestedAmount = BigDecimal(message.transactionAmount).divide(BigDecimal.valueOf(100))
                )
            ),
            paymentData = RetailerPaymentData(
                paymentType = PaymentType.REFUND
            )
        )
    }
}
