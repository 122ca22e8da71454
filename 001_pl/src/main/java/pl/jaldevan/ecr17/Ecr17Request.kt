/*
 * Types ECR17 requests: messageCode is declared as Ecr17MessageCode, and both isSameProtocol
 * overloads delegate explicitly to the Ecr17Message implementations.
 */
package pl.jaldevan.ecr17

import pl.jaldevan.ecr17.message.shared.Ecr17MessageCode
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.protocol.shared.message.RawMessage

interface Ecr17Request : Ecr17Message {
    override val messageCode: Ecr17MessageCode
    override fun isSameProtocol(message: DomainMessage) = super<Ecr17Message>.isSameProtocol(message)
    override fun isSameProtocol(message: RawMessage) = super<Ecr17Message>.isSameProtocol(message)
}
