/*
 * An IllegalArgumentException reporting that no converter exists for a given message class and raw
 * type pair.
 */
package pl.jaldevan.lti.exception

import kotlin.reflect.KClass

import pl.jaldevan.lti.LtiMessage
import pl.jaldevan.lti.message.shared.LtiRawMessageType

/**
 * simpleName is null for anonymous classes, and the message then shows "null".
 */
class UnsupportedMessageConversionException(ltiMessage: KClass<out LtiMessage>, rawType: LtiRawMessageType) :
    IllegalArgumentException("No converter found for LTI message: ${ltiMessage.simpleName} and raw type: $rawType")
