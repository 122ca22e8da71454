/*
 * Turns MISubmissionResponse objects into LtiResponse messages by serializing them with the
 * injected parser and storing the result as the message data.
 */
package pl.jaldevan.lti.converter.response

import kotlin.reflect.KClass
import pl.jaldevan.lti.message.models.response.MISubmissionResponse
import pl.jaldevan.lti.message.shared.LtiRawMessageParser
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.Converter

/**
 * Bidirectional converter for translation between [MISubmissionResponse] and [LtiRawMessageType.LtiResponse].
 *
 */
class LtiMISubmissionResponseConverter(private val parser: LtiRawMessageParser) : Converter<MISubmissionResponse, LtiRawMessageType.LtiResponse> {
    /**
     * Runtime KClass for the domain side; the raw side below is LtiResponse, the same raw type the
     * sibling converters report.
     */
    override val domainType: KClass<MISubmissionResponse> = MISubmissionResponse::class
    override val rawType: KClass<LtiRawMessageType.LtiResponse> = LtiRawMessageType.LtiResponse::class

    override fun convertRaw(from: LtiRawMessageType.LtiResponse): MISubmissionResponse {
        return MISubmissionResponse()
    }

    override fun convertDomain(from: MISubmissionResponse): LtiRawMessageType.LtiResponse {
        return LtiRawMessageType.LtiResponse(data = parser.serialize(from))
    }

}
