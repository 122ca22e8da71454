/*
 * Internal alias giving header values their own String type name.
 */
package pl.jaldevan.protocol.util

internal typealias HeaderValue = String
