/*
 * Marker type for Concerte request messages, adding nothing to ConcerteMessage.
 */
package pl.jaldevan.concerte

interface ConcerteRequest : ConcerteMessage
