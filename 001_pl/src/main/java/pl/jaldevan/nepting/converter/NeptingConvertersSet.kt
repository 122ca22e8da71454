/*
 * Groups the Nepting payment and login converters, for both requests and responses, into one
 * read-only set and reports the domain and raw message types they cover. The Set interface is
 * delegated to setOf over the constructor arguments, so map iterates the converters directly. Both
 * queries derive their answer from each converter's own type property.
 */
package pl.jaldevan.nepting.converter

import kotlin.reflect.KClass

import pl.jaldevan.nepting.NeptingMessage
import pl.jaldevan.nepting.message.request.NeptingLoginRequest
import pl.jaldevan.nepting.message.request.NeptingPaymentRequest
import pl.jaldevan.nepting.message.response.NeptingLoginResponse
import pl.jaldevan.nepting.message.response.NeptingPaymentResponse
import pl.jaldevan.nepting.message.shared.NeptingRawMessageType
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.protocol.shared.ConvertersSet

class NeptingConvertersSet(
    neptingPaymentRequestConverter: Converter<NeptingPaymentRequest, NeptingRawMessageType.NeptingRequest>,
    neptingPaymentResponseConverter: Converter<NeptingPaymentResponse, NeptingRawMessageType.NeptingResponse>,
    neptingLoginRequestConverter: Converter<NeptingLoginRequest, NeptingRawMessageType.NeptingRequest>,
    neptingLoginResponseConverter: Converter<NeptingLoginResponse, NeptingRawMessageType.NeptingResponse>
) : ConvertersSet<NeptingRawMessageType, NeptingMessage>,
    Set<Converter<out NeptingMessage, out NeptingRawMessageType>> by setOf(
        neptingPaymentResponseConverter,
        neptingPaymentRequestConverter,
        neptingLoginRequestConverter,
        neptingLoginResponseConverter
    ) {

    override fun supportedDomainTypes(): Set<KClass<out NeptingMessage>> =
        map { it.domainType }.toSet()

    /**
     * Converters that share a raw type contribute it only once, because the result is collected
     * into a set.
     */
    override fun supportedRawTypes(): Set<KClass<out NeptingRawMessageType>> =
        map { it.rawType }.toSet()

}
