/*
 * Marker interface grouping LTI messages that are responses.
 */
package pl.jaldevan.lti

interface LtiResponse : LtiMessage
