/*
 * Sealed interface choosing where ByteArrayBuilder pads a value shorter than the requested size.
 */
package pl.jaldevan.ecr17.utils

sealed interface FillRestStrategy
