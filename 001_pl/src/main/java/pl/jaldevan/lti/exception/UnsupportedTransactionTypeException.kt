/*
 * An IllegalArgumentException reporting an unsupported transaction type code, given as a Short.
 */
package pl.jaldevan.lti.exception

class UnsupportedTransactionTypeException(code: Short) :
    IllegalArgumentException("Unsupported transaction type code: $code")
