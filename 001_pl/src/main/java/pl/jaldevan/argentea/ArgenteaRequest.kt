/*
 * Marker for Argentea requests, adding nothing beyond ArgenteaMessage's protocol checks.
 */
package pl.jaldevan.argentea

interface ArgenteaRequest : ArgenteaMessage
