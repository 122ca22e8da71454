/*
 * Converts a FinancialTrxRequest to and from an LtiRequest raw message by delegating to the shared
 * LtiRawMessageParser in both directions.
 */
package pl.jaldevan.lti.converter.request

import kotlin.reflect.KClass
import pl.jaldevan.lti.message.models.request.FinancialTrxRequest
import pl.jaldevan.lti.message.shared.LtiRawMessageParser
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.Converter

class LtiFinancialTransactionRequestConverter(
    private val parser: LtiRawMessageParser
) : Converter<FinancialTrxRequest, LtiRawMessageType.LtiRequest> {
    /**
     * The domain type is FinancialTrxRequest, which matches the Java class passed to the parser in
     * convertRaw.
     */
    override val domainType: KClass<FinancialTrxRequest> = FinancialTrxRequest::class
    override val rawType: KClass<LtiRawMessageType.LtiRequest> = LtiRawMessageType.LtiRequest::class

    override fun convertRaw(from: LtiRawMessageType.LtiRequest): FinancialTrxRequest {
        return parser.parse(from.data, FinancialTrxRequest::class.java)
    }

    /**
     * Wraps the serialized output in a new LtiRequest, so each call yields a separate raw message.
     */
    override fun convertDomain(from: FinancialTrxRequest): LtiRawMessageType.LtiRequest {
        return LtiRawMessageType.LtiRequest(parser.serialize(from))
    }
}
