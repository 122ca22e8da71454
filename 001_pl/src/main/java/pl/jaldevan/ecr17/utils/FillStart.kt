/*
 * Padding strategy for ByteArrayBuilder that places the given byte before the value.
 */
package pl.jaldevan.ecr17.utils

data class FillStart(val byte: Byte) : FillRestStrategy
