/*
 * An IllegalArgumentException whose message shows the unrecognized root tag in angle brackets.
 */
package pl.jaldevan.lti.exception

class UnknownMessageTypeException(rootTag: String) :
    IllegalArgumentException("Unknown message type with root tag <$rootTag>")
