/*
 * Marker for Argentea responses, with no members of its own.
 */
package pl.jaldevan.argentea

interface ArgenteaResponse : ArgenteaMessage
