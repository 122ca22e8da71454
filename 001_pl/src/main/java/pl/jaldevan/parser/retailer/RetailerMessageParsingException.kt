/*
 * Wraps any parse failure under the fixed text "Unable to parse" and keeps the original throwable
 * as its cause.
 */
package pl.jaldevan.parser.retailer

class RetailerMessageParsingException(originalCause: Throwable) :
    IllegalArgumentException("Unable to parse", originalCause)
