/*
 * Turns a payment request from the Ecr17 side into a retailer payment request, putting a new
 * transaction id, local timestamp, configured currency, amount and payment type into it.
 * shouldBeConverted is a plain type check that matches the type convert takes. The amount is read
 * as minor units and scaled down by a hundred. The payment type comes from the request's message
 * code, and any code outside the four mapped ones fails the conversion.
 */
package pl.jaldevan.ecr17.conversion.extensions.request

import java.math.BigDecimal

import org.threeten.bp.LocalDateTime

import pl.jaldevan.ecr17.configuration.Ecr17Configuration
import pl.jaldevan.ecr17.message.request.Ecr17PaymentRequest
import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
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

class Ecr17PaymentRequestInterProtocolConversion(private val ecr17Configuration: Ecr17Configuration) : InterProtocolConversionContract<Ecr17PaymentRequest, RetailerPaymentRequest> {

	override fun shouldBeConverted(message: DomainMessage) = message is Ecr17PaymentRequest

	/**
	 * Each call generates a fresh transaction id and takes the current local time, so converting
	 * the same message twice gives different ids. An amount of 1250 becomes 12.5 in the configured
	 * currency.
	 */
	override fun convert(message: Ecr17PaymentRequest) =
			RetailerPaymentRequest(
					saleData = RetailerSaleData(
							saleTransactionID = RetailerTransactionId(
									transactionId = TransactionIdUtil.generateTransactionId(),
									timestamp = LocalDateTime.now().toString())
					),
					paymentTransaction = RetailerPaymentTransaction(
							amountsReq = RetailerAmountsReq(
									currency = ecr17Configuration.currencyAlpha,
									requestedAmount = (BigDecimal(message.amount)).divide(BigDecimal.valueOf(100))
							)
					),
					paymentData = RetailerPaymentData(
							paymentType = mapPaymentType(message.messageCode)
					)
			)

	/**
	 * Codes P and X both become NORMAL. Any other unlisted code throws IllegalArgumentException,
	 * and its message shows the code's value as an integer.
	 */
	private fun mapPaymentType(paymentType: Ecr17MessageCode) = when (paymentType) {
		Ecr17MessageCode.P, Ecr17MessageCode.X -> PaymentType.NORMAL
		Ecr17MessageCode.P_LOWER -> PaymentType.FIRSTRESERVATION
		Ecr17MessageCode.A -> PaymentType.REFUND
		else -> throw IllegalArgumentException("${paymentType.value.toInt()} can't be mapped to retailer payment type")
	}
}
