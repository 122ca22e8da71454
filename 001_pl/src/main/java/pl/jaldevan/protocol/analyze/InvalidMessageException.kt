/*
 * Builds its message from the class's simple name and the reason; an anonymous class prints as
 * null.
 */
package pl.jaldevan.protocol.analyze

import kotlin.reflect.KClass

import pl.jaldevan.protocol.shared.message.DomainMessage

class InvalidMessageException(messageType: KClass<out DomainMessage>, reason: String) :
    IllegalArgumentException("${messageType.simpleName} validation failed due $reason")
