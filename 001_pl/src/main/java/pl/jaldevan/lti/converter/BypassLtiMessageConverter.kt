/*
 * Moves a payload between BypassLtiMessage and LtiRawMessageType.Raw in both directions by copying
 * the same data field across, with no parsing or checks. The domainType and rawType properties let
 * a converter set match this converter by class.
 */
package pl.jaldevan.lti.converter

import kotlin.reflect.KClass

import pl.jaldevan.lti.BypassLtiMessage
import pl.jaldevan.lti.message.shared.LtiRawMessageType
import pl.jaldevan.protocol.converter.Converter

class BypassLtiMessageConverter : Converter<BypassLtiMessage, LtiRawMessageType.Raw> {
    override fun convertDomain(from: BypassLtiMessage): LtiRawMessageType.Raw {
        return LtiRawMessageType.Raw(from.unknownRawMessage)
    }

    override fun convertRaw(from: LtiRawMessageType.Raw): BypassLtiMessage {
        return BypassLtiMessage(from.data)
    }

    override val domainType: KClass<BypassLtiMessage> = BypassLtiMessage::class
    override val rawType: KClass<LtiRawMessageType.Raw> = LtiRawMessageType.Raw::class

}
