/*
 * Turns an Ecr17 pre-authorisation closure request into a retailer payment request of type
 * COMPLETION. The conversion fills in a new transaction id and the current local timestamp. The
 * currency comes from configuration, and the amount is the request's authorisation amount read as
 * minor units. shouldBeConverted is a type check that matches the type convert takes.
 */
package pl.jaldevan.ecr17.conversion.extensions.request

import java.math.BigDecimal

import org.threeten.bp.LocalDateTime

import pl.jaldevan.ecr17.configuration.Ecr17Configuration
import pl.jaldevan.ecr17.message.request.Ecr17PreAuthClosureRequest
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

class Ecr17PreAuthClosureRequestInterProtocolConversion(private val ecr17Configuration: Ecr17Configuration) : InterProtocolConversionContract<Ecr17PreAuthClosureRequest, RetailerPaymentRequest> {

	override fun shouldBeConverted(message: DomainMessage) = message is Ecr17PreAuthClosureRequest

	/**
	 * The payment type is fixed rather than taken from a message code, so this path cannot fail on
	 * an unknown code. Dividing by a hundred always ends, so 9999 gives 99.99 without rounding.
	 */
	override fun convert(message: Ecr17PreAuthClosureRequest) =
			RetailerPaymentRequest(
					saleData = RetailerSaleData(
							saleTransactionID = RetailerTransactionId(
									transactionId = TransactionIdUtil.generateTransactionId(),
									timestamp = LocalDateTime.now().toString())
					),
					paymentTransaction = RetailerPaymentTransaction(
							amountsReq = RetailerAmountsReq(
									currency = ecr17Configuration.currencyAlpha,
									requestedAmount = (BigDecimal(message.authorizationTransactionAmount)).divide(BigDecimal.valueOf(100))
							)
					),
					paymentData = RetailerPaymentData(
							paymentType = PaymentType.COMPLETION
					)
			)
}
