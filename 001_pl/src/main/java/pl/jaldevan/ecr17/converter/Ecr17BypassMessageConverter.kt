/*
 * Converts in both directions between bypass domain messages and raw message payloads, and uses
 * the raw Raw type as the wire form.
 */
package pl.jaldevan.ecr17.converter

import kotlin.reflect.KClass
import pl.jaldevan.ecr17.Ecr17BypassMessage
import pl.jaldevan.ecr17.message.shared.Ecr17RawMessageType
import pl.jaldevan.protocol.converter.Converter

class Ecr17BypassMessageConverter : Converter<Ecr17BypassMessage, Ecr17RawMessageType.Raw> {
    override val domainType: KClass<Ecr17BypassMessage>
        get() = Ecr17BypassMessage::class

    override val rawType: KClass<Ecr17RawMessageType.Raw>
        get() = Ecr17RawMessageType.Raw::class

    /**
     * Hands the raw data straight to the bypass message, and convertDomain hands the message back
     * as raw data.
     */
    override fun convertRaw(from: Ecr17RawMessageType.Raw): Ecr17BypassMessage = Ecr17BypassMessage(from.data)

    override fun convertDomain(from: Ecr17BypassMessage): Ecr17RawMessageType.Raw = Ecr17RawMessageType.Raw(from.message)
}
