@file:JvmName("NeptingRawMessageTypeKt")

package pl.jaldevan.nepting.message.shared

/**
 * Key of the Nepting message name custom extra.
 **/
internal const val MESSAGE_NAME_EXTRA_KEY = "MESSAGE_NAME"

/**
 * Key of the Nepting message type custom extra.
 **/
internal const val MESSAGE_TYPE_EXTRA_KEY = "MESSAGE_TYPE"

/**
 * Key of the Nepting authenticated merchant custom extra.
 **/
internal const val AUTHENTICATED_MERCHANT_EXTRA_KEY = "AUTHENTICATED_MERCHANT"

/**
 * Default value of the authenticated merchant extra.
 **/
internal const val AUTHENTICATED_MERCHANT_DEFAULT_VALUE_EXTRA_KEY = "0"

/**
 * Bypass value of the authenticated merchant extra.
 **/
internal const val AUTHENTICATED_MERCHANT_BYPASS_VALUE_EXTRA_KEY = "1"
