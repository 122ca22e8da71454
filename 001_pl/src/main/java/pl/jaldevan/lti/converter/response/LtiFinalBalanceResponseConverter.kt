/*
 * Serializes FinalBalanceResponse objects into LtiResponse messages using the injected
 * LtiRawMessageParser, whose output becomes the message data.
 */
package pl.jaldevan.lti.converter.response

import kotlin.reflect.KClass
import pl.jaldevan.lti.message.models.response.FinalBalanceResponse
import pl.jaldevan.lti.message.shared.LtiRawMessageParser
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.Converter

/**
 * Bidirectional converter for translation between [FinalBalanceResponse] and [LtiRawMessageType.LtiResponse].
 *
 */
class LtiFinalBalanceResponseConverter(private val parser: LtiRawMessageParser) : Converter<FinalBalanceResponse, LtiRawMessageType.LtiResponse> {
    /**
     * domainType and rawType make the converter's type pair available at runtime as KClass values,
     * which the erased generic parameters of Converter cannot provide.
     */
    override val domainType: KClass<FinalBalanceResponse> = FinalBalanceResponse::class
    override val rawType: KClass<LtiRawMessageType.LtiResponse> = LtiRawMessageType.LtiResponse::class

    override fun convertRaw(from: LtiRawMessageType.LtiResponse): FinalBalanceResponse {
        return FinalBalanceResponse()
    }

    override fun convertDomain(from: FinalBalanceResponse): LtiRawMessageType.LtiResponse {
        return LtiRawMessageType.LtiResponse(data = parser.serialize(from))
    }

}
