/*
 * Converts between FinancialTrxResponse and LtiResponse in both directions, with the injected
 * LtiRawMessageParser doing the actual work: convertRaw parses the message data into the model and
 * convertDomain serializes the model into a new message.
 */
package pl.jaldevan.lti.converter.response

import kotlin.reflect.KClass
import pl.jaldevan.lti.message.models.response.FinancialTrxResponse
import pl.jaldevan.lti.message.shared.LtiRawMessageParser
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.Converter

/**
 * Bidirectional converter for translation between [FinancialTrxResponse] and [LtiRawMessageType.LtiResponse].
 *
 */
class LtiFinancialTransactionResponseConverter(private val parser: LtiRawMessageParser) : Converter<FinancialTrxResponse, LtiRawMessageType.LtiResponse> {
    override val domainType: KClass<FinancialTrxResponse> = FinancialTrxResponse::class
    override val rawType: KClass<LtiRawMessageType.LtiResponse> = LtiRawMessageType.LtiResponse::class

    override fun convertRaw(from: LtiRawMessageType.LtiResponse): FinancialTrxResponse {
        // The class argument names FinancialTrxResponse as the target, so the data must hold a
        // serialized FinancialTrxResponse for parsing to fit.
        return parser.parse(from.data, FinancialTrxResponse::class.java)
    }

    override fun convertDomain(from: FinancialTrxResponse): LtiRawMessageType.LtiResponse {
        return LtiRawMessageType.LtiResponse(data = parser.serialize(from))
    }

}
