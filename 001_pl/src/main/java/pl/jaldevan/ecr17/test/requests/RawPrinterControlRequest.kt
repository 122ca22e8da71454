/*
 * Holds a raw printer control request as a bare byte array, with no checksum appended.
 */
package pl.jaldevan.ecr17.test.requests

internal val rawPrinterControlRequest = byteArrayOf()
