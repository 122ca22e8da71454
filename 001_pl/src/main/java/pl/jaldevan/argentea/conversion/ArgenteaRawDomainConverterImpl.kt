/*
 * Converts between raw Argentea messages and domain messages through a set of converters. Outgoing
 * domain requests and responses go to the converter found for their domain type. Incoming raw
 * messages are first resolved to a component, and an operation type is read from their extras. If
 * that pair is listed in the request or response map, the converter whose domainType equals the
 * mapped class does the work; otherwise the set is searched by the raw message class. The parser
 * and component resolver are used only on this incoming path.
 */
package pl.jaldevan.argentea.conversion

import kotlin.reflect.KClass
import pl.jaldevan.argentea.ArgenteaMessage
import pl.jaldevan.argentea.ArgenteaRequest
import pl.jaldevan.argentea.ArgenteaResponse
import pl.jaldevan.argentea.conversion.contract.ArgenteaRawDomainConverter
import pl.jaldevan.argentea.factory.util.component.ArgenteaComponent
import pl.jaldevan.argentea.message.models.OperationType
import pl.jaldevan.argentea.message.request.ArgenteaPaymentRequest
import pl.jaldevan.argentea.message.request.altpay.ArgenteaAlternativePaymentRequest
import pl.jaldevan.argentea.message.request.altpay.ArgenteaAlternativeReversalRequest
import pl.jaldevan.argentea.message.request.vaucher.ArgenteaVoucherRequest
import pl.jaldevan.argentea.message.request.vaucher.ArgenteaVoucherReversalRequest
import pl.jaldevan.argentea.message.shared.ArgenteaComponentResolver
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageParser
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageType
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.protocol.converter.exception.ConverterNotFoundException
import pl.jaldevan.protocol.shared.ConvertersSet

internal class ArgenteaRawDomainConverterImpl(
    convertersSet: ConvertersSet<out ArgenteaRawMessageType, out ArgenteaMessage>,
    private val parser: ArgenteaRawMessageParser,
    private val componentResolver: ArgenteaComponentResolver
) : ArgenteaRawDomainConverter {

    override val domainType: KClass<ArgenteaMessage> = ArgenteaMessage::class
    override val rawType = ArgenteaRawMessageType::class

    /**
     * The cast is unchecked at runtime. It lets the converters be called with the base
     * ArgenteaMessage and ArgenteaRawMessageType types.
     */
    private val convertersSet =
        convertersSet as ConvertersSet<ArgenteaRawMessageType, ArgenteaMessage>

    // Domain request class for each (component, operation) combination
    private val requestMap: Map<Pair<ArgenteaComponent, OperationType>, KClass<out ArgenteaRequest>> = mapOf(
        (ArgenteaComponent.PAYMENT_COMPONENT to OperationType.PAYMENT) to ArgenteaPaymentRequest::class,
        (ArgenteaComponent.ALTPAYMENT_COMPONENT to OperationType.REVERSAL) to ArgenteaAlternativeReversalRequest::class,
        (ArgenteaComponent.ALTPAYMENT_COMPONENT to OperationType.PAYMENT) to ArgenteaAlternativePaymentRequest::class,
        (ArgenteaComponent.VOUCHER_COMPONENT to OperationType.PAYMENT) to ArgenteaVoucherRequest::class,
        (ArgenteaComponent.VOUCHER_COMPONENT to OperationType.REVERSAL) to ArgenteaVoucherReversalRequest::class
    )

    /**
     * Every entry maps to ArgenteaResponse itself. This lookup therefore only decides whether a
     * component-defined converter is tried, and that converter is always the one whose domainType
     * is exactly ArgenteaResponse.
     */
    private val responseMap: Map<Pair<ArgenteaComponent, OperationType>, KClass<ArgenteaResponse>> = mapOf(
        (ArgenteaComponent.PAYMENT_COMPONENT to OperationType.PAYMENT) to ArgenteaResponse::class,
        (ArgenteaComponent.ALTPAYMENT_COMPONENT to OperationType.REVERSAL) to ArgenteaResponse::class,
        (ArgenteaComponent.ALTPAYMENT_COMPONENT to OperationType.PAYMENT) to ArgenteaResponse::class,
        (ArgenteaComponent.VOUCHER_COMPONENT to OperationType.PAYMENT) to ArgenteaResponse::class,
        (ArgenteaComponent.VOUCHER_COMPONENT to OperationType.REVERSAL) to ArgenteaResponse::class
    )

    /**
     * Only ArgenteaRequest and ArgenteaResponse subtypes are accepted. Any other message produces
     * IllegalArgumentException.
     */
    @Throws(IllegalArgumentException::class, ConverterNotFoundException::class)
    override fun convertDomain(from: ArgenteaMessage): ArgenteaRawMessageType = when (from) {
        is ArgenteaRequest, is ArgenteaResponse -> {
            // The converter is chosen by the message's domain type. ConverterNotFoundException is
            // declared for the case where none matches.
            convertersSet.findByDomainMessageType(from).convertDomain(from)
        }
        else -> throw IllegalArgumentException(
            "Message $from can't be handled by ${ArgenteaRawDomainConverterImpl::class.simpleName}"
        )
    }

    @Throws(ConverterNotFoundException::class, IllegalArgumentException::class)
    override fun convertRaw(from: ArgenteaRawMessageType): ArgenteaMessage = when (from) {
        is ArgenteaRawMessageType.ArgenteaRequest -> {
            val component = componentResolver.resolve(from.data)

            // If the pair is not mapped, or no converter has the mapped domainType, the code falls
            // back to a lookup by the raw class. Example: the voucher component with a REVERSAL
            // operation maps to ArgenteaVoucherReversalRequest, so the converter whose domainType
            // is that class is used.
            componentDefinedRequestConversion(from, component) ?: convertersSet.findByRawMessageType(from::class)
                .convertRaw(from)
        }
        is ArgenteaRawMessageType.ArgenteaResponse -> {
            val component = componentResolver.resolve(from.data)

            componentDefinedResponseConversion(from, component) ?: convertersSet.findByRawMessageType(from::class)
                .convertRaw(from)
        }
        is ArgenteaRawMessageType.Raw -> throw Exception()
    }

    /**
     * Returns null when the (component, operation) pair is absent from requestMap or no converter
     * matches. The operation comes from the parsed ticket, so the request's extras must be
     * non-null or the !! throws.
     */
    private fun componentDefinedRequestConversion(
        from: ArgenteaRawMessageType.ArgenteaRequest,
        component: ArgenteaComponent
    ): ArgenteaMessage? = requestMap[component to extractMessageType(from)]?.let { findConverter(it)?.convertRaw(from) }

    private fun componentDefinedResponseConversion(
        from: ArgenteaRawMessageType.ArgenteaResponse,
        component: ArgenteaComponent
    ): ArgenteaMessage? = responseMap[component to extractMessageType(from)]?.let { findConverter(it)?.convertRaw(from) }

    /**
     * Takes the first converter whose domainType equals the given class exactly; subclasses do not
     * match. Returns null when none matches.
     */
    @Suppress("UNCHECKED_CAST")
    private fun findConverter(
        type: KClass<out ArgenteaMessage>
    ) = convertersSet.firstOrNull { it.domainType == type } as Converter<ArgenteaMessage, ArgenteaRawMessageType>?

    private fun extractMessageType(
        request: ArgenteaRawMessageType.ArgenteaRequest
    ): OperationType =
        parser.extractRequest(request.data.extras!!).ticket.operation

    /**
     * Uses the operation of the first transaction in the parsed response. The extras must be
     * non-null and the transactions list non-empty, or the !! or first() throws.
     */
    private fun extractMessageType(
        response: ArgenteaRawMessageType.ArgenteaResponse
    ): OperationType =
        parser.extractResponse(response.data.extras!!).transactions.first().operation

}
