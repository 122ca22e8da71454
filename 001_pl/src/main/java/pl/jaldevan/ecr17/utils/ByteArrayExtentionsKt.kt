/*
 * Creates a ByteArrayBuilder, runs the given block on it, and returns the built bytes.
 */
package pl.jaldevan.ecr17.utils

inline fun buildByteArray(builderAction: ByteArrayBuilder.() -> Unit) = ByteArrayBuilder().also(builderAction).build()
