/*
 * Builds one domain message type from its matching typed arguments.
 */
package pl.jaldevan.protocol.shared.message.factory

import pl.jaldevan.protocol.shared.message.DomainMessage

interface DomainRequestFactory<MessageType : DomainMessage, ArgumentType: MessageArguments> {
    fun create(arguments: ArgumentType): MessageType
}
