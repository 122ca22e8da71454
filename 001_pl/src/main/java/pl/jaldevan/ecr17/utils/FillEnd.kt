/*
 * Padding strategy for ByteArrayBuilder that places the given byte after the value.
 */
package pl.jaldevan.ecr17.utils

data class FillEnd(val byte: Byte) : FillRestStrategy
