/*
 * Bundles the six Argentea message converters, five for requests and one for responses, into a
 * single read-only set that the protocol layer can query for what it supports. The class is itself
 * a Set by delegating to setOf, so iterating it yields the converters in the order given to setOf.
 * The two supported-type methods are derived from that same set on every call.
 */
package pl.jaldevan.argentea.converter

import pl.jaldevan.argentea.ArgenteaMessage
import pl.jaldevan.argentea.ArgenteaResponse
import pl.jaldevan.argentea.message.request.ArgenteaPaymentRequest
import pl.jaldevan.argentea.message.request.altpay.ArgenteaAlternativePaymentRequest
import pl.jaldevan.argentea.message.request.altpay.ArgenteaAlternativeReversalRequest
import pl.jaldevan.argentea.message.request.vaucher.ArgenteaVoucherRequest
import pl.jaldevan.argentea.message.request.vaucher.ArgenteaVoucherReversalRequest
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageType
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageType.ArgenteaRequest as Request
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageType.ArgenteaResponse as Response
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.protocol.shared.ConvertersSet
import kotlin.reflect.KClass

/**
 * Passing the same converter instance twice leaves one element, since setOf drops equal entries.
 * The response converter is typed with out, so a converter for any ArgenteaResponse subtype fits.
 */
class ArgenteaConvertersSet(
    argenteaPaymentRequestConverter: Converter<ArgenteaPaymentRequest, Request>,
    argenteaVoucherRequestConverter: Converter<ArgenteaVoucherRequest, Request>,
    argenteaVoucherReversalRequestConverter: Converter<ArgenteaVoucherReversalRequest, Request>,
    argenteaAlternativePaymentRequestConverter: Converter<ArgenteaAlternativePaymentRequest, Request>,
    argenteaAlternativeReversalRequestConverter: Converter<ArgenteaAlternativeReversalRequest, Request>,
    argenteaResponseConverter: Converter<out ArgenteaResponse, Response>,
) : ConvertersSet<ArgenteaRawMessageType, ArgenteaMessage>,
    Set<Converter<out ArgenteaMessage, out ArgenteaRawMessageType>> by setOf(
    argenteaPaymentRequestConverter,
    argenteaAlternativePaymentRequestConverter,
    argenteaAlternativeReversalRequestConverter,
    argenteaVoucherRequestConverter,
    argenteaVoucherReversalRequestConverter,
    argenteaResponseConverter,
) {

    /**
     * Recomputed on each call from every converter's domainType; toSet collapses repeats, so two
     * converters for one domain class give a single entry.
     */
    override fun supportedDomainTypes(): Set<KClass<out ArgenteaMessage>> =
        map { it.domainType }.toSet()

    /**
     * Same pattern for rawType: when converters share a raw class, the result is smaller than the
     * converter set.
     */
    override fun supportedRawTypes(): Set<KClass<out ArgenteaRawMessageType>> =
        map { it.rawType }.toSet()
}
