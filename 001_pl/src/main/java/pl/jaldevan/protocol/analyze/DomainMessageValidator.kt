/*
 * Checks one domain message type, answering with a Boolean or throwing InvalidMessageException.
 */
package pl.jaldevan.protocol.analyze

import pl.jaldevan.protocol.shared.message.DomainMessage

interface DomainMessageValidator<DomainMessageType : DomainMessage> {

    @Throws(InvalidMessageException::class)
    fun validate(domainMessage: DomainMessageType): Boolean
}
