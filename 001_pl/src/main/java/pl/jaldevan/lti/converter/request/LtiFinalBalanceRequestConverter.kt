/*
 * Translates a FinalBalanceRequest to and from an LtiRequest raw message. Parsing and
 * serialization both go to LtiRawMessageParser, and this class only picks the target type and
 * wraps the output.
 */
package pl.jaldevan.lti.converter.request

import kotlin.reflect.KClass
import pl.jaldevan.lti.message.models.request.FinalBalanceRequest
import pl.jaldevan.lti.message.shared.LtiRawMessageParser
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.Converter

class LtiFinalBalanceRequestConverter(
    private val parser: LtiRawMessageParser
) : Converter<FinalBalanceRequest, LtiRawMessageType.LtiRequest> {
    override val domainType: KClass<FinalBalanceRequest> = FinalBalanceRequest::class
    override val rawType: KClass<LtiRawMessageType.LtiRequest> = LtiRawMessageType.LtiRequest::class

    /**
     * The parser gets the raw data plus FinalBalanceRequest's Java class, which tells it what
     * object to build.
     */
    override fun convertRaw(from: LtiRawMessageType.LtiRequest): FinalBalanceRequest {
        return parser.parse(from.data, FinalBalanceRequest::class.java)
    }

    /**
     * The round trip depends on the parser reading back the same form that its serialize call
     * produces here.
     */
    override fun convertDomain(from: FinalBalanceRequest): LtiRawMessageType.LtiRequest {
        return LtiRawMessageType.LtiRequest(parser.serialize(from))
    }
}
