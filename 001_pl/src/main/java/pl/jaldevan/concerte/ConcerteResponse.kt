/*
 * Marker type for Concerte response messages, adding nothing to ConcerteMessage.
 */
package pl.jaldevan.concerte

interface ConcerteResponse : ConcerteMessage
