/*
 * Declares NeptingRawRequestBuilder, a public class with no members.
 */
package pl.jaldevan.nepting.conversion

class NeptingRawRequestBuilder
