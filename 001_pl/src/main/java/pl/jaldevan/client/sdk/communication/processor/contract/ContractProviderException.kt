/*
 * Builds the exception thrown when no converter, reader or writer is found. Its text combines the
 * given info with the simple class name of the message, not the message's content.
 */
package pl.jaldevan.client.sdk.communication.processor.contract

import pl.jaldevan.protocol.shared.message.RawMessage
import pl.jaldevan.util.domain.Message

class ContractProviderException private constructor(messageClassName: String, additionalInfo: String) :
    Exception("Conversion failed.\nInfo: $additionalInfo \nMessage: $messageClassName\n") {

    constructor(message: RawMessage, additionalInfo: String) :
        this(message.javaClass.simpleName, additionalInfo)

    constructor(message: Message, additionalInfo: String) :
        this(message.javaClass.simpleName, additionalInfo)
}
