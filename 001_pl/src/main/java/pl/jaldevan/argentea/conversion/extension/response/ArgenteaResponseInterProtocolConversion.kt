/*
 * Routes an Argentea response to the converter for its concrete subtype and returns the retailer
 * response that converter builds. A caller first asks shouldBeConverted about any domain message,
 * and then convert picks one of five injected converters by type and calls its convertDomain. Any
 * other ArgenteaResponse subtype ends in an IllegalArgumentException. A new response type
 * therefore needs both its own converter and a when branch here.
 */
package pl.jaldevan.argentea.conversion.extension.response

import pl.jaldevan.argentea.ArgenteaResponse
import pl.jaldevan.argentea.conversion.extension.response.altpay.ArgenteaAlternativePaymentResponseInterProtocolConverter
import pl.jaldevan.argentea.conversion.extension.response.altpay.ArgenteaAlternativeReversalResponseInterProtocolConverter
import pl.jaldevan.argentea.conversion.extension.response.payment.ArgenteaPaymentInterProtocolConverter
import pl.jaldevan.argentea.conversion.extension.response.voucher.ArgenteaVoucherInterProtocolConverter
import pl.jaldevan.argentea.conversion.extension.response.voucher.ArgenteaVoucherReversalInterProtocolConverter
import pl.jaldevan.argentea.message.response.ArgenteaPaymentResponse
import pl.jaldevan.argentea.message.response.altpay.ArgenteaAlternativePaymentResponse
import pl.jaldevan.argentea.message.response.altpay.ArgenteaAlternativeReversalResponse
import pl.jaldevan.argentea.message.response.voucher.ArgenteaVoucherResponse
import pl.jaldevan.argentea.message.response.voucher.ArgenteaVoucherReversalResponse
import pl.jaldevan.protocol.converter.InterProtocolConversionContract
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.retailer.RetailerResponse

/**
 * Holds one converter per supported response subtype, and each is used only by its matching branch
 * in convert.
 */
class ArgenteaResponseInterProtocolConversion(
    private val voucherResponseConverter: ArgenteaVoucherInterProtocolConverter,
    private val voucherReversalResponseConverter: ArgenteaVoucherReversalInterProtocolConverter,
    private val paymentResponseConverter: ArgenteaPaymentInterProtocolConverter,
    private val alternativePaymentConverter: ArgenteaAlternativePaymentResponseInterProtocolConverter,
    private val alternativePaymentReversalConverter: ArgenteaAlternativeReversalResponseInterProtocolConverter,
) : InterProtocolConversionContract<ArgenteaResponse, RetailerResponse> {

    /**
     * The check covers only the ArgenteaResponse supertype and not the subtype, so a message that
     * passes here can still make convert throw.
     */
    override fun shouldBeConverted(message: DomainMessage): Boolean {
        return message is ArgenteaResponse
    }

    @Throws(IllegalArgumentException::class)
    override fun convert(message: ArgenteaResponse): RetailerResponse {
        // Branches are tested in order with is, and a match calls only that converter. The else
        // branch puts the unsupported class name in the exception message.
        return when (message) {
            is ArgenteaVoucherResponse -> voucherResponseConverter.convertDomain(message)

            is ArgenteaVoucherReversalResponse -> voucherReversalResponseConverter.convertDomain(message)

            is ArgenteaPaymentResponse -> paymentResponseConverter.convertDomain(message)

            is ArgenteaAlternativePaymentResponse -> alternativePaymentConverter.convertDomain(message)

            is ArgenteaAlternativeReversalResponse -> alternativePaymentReversalConverter.convertDomain(message)

            else -> throw IllegalArgumentException("Message ${message::class.java} is not supported")
        }
    }
}
