/*
 * Marker subtype of DomainMessage that adds no members.
 */
package pl.jaldevan.protocol.shared.message

interface BypassMessage : DomainMessage
