/*
 * Maps ECR17 domain messages to the raw message wrapper and back. Requests and responses are
 * wrapped as they are, and bypass messages travel as their bare bytes inside a Raw wrapper.
 */
package pl.jaldevan.ecr17.conversion

import kotlin.reflect.KClass

import pl.jaldevan.ecr17.Ecr17BypassMessage
import pl.jaldevan.ecr17.Ecr17Message
import pl.jaldevan.ecr17.Ecr17Request
import pl.jaldevan.ecr17.Ecr17Response
import pl.jaldevan.ecr17.conversion.contract.Ecr17RawDomainConverter
import pl.jaldevan.ecr17.message.shared.Ecr17RawMessageType

class Ecr17RawDomainConverterImpl : Ecr17RawDomainConverter {

    override val domainType: KClass<Ecr17Message> = Ecr17Message::class
    override val rawType: KClass<Ecr17RawMessageType> = Ecr17RawMessageType::class

    override fun convertDomain(from: Ecr17Message): Ecr17RawMessageType {
        // The branches are checked in order. A message that is none of the three kinds is rejected
        // with IllegalArgumentException.
        return when {
            from is Ecr17Request -> Ecr17RawMessageType.Ecr17RawRequest(from)
            from is Ecr17Response -> Ecr17RawMessageType.Ecr17RawResponse(from)
            from is Ecr17BypassMessage -> Ecr17RawMessageType.Raw(from.message)
            else -> throw IllegalArgumentException("Message $from is not supported")
        }
    }

    override fun convertRaw(from: Ecr17RawMessageType): Ecr17Message {
        // The when has no else branch, so the compiler requires these three cases to cover every
        // subtype. A Raw frame comes back as a new Ecr17BypassMessage built from its bytes.
        return when (from) {
            is Ecr17RawMessageType.Ecr17RawRequest -> from.data
            is Ecr17RawMessageType.Ecr17RawResponse -> from.data
            is Ecr17RawMessageType.Raw -> Ecr17BypassMessage(from.data)
        }
    }
}
