/*
 * A single shared instance, thrown when no contract supports an input.
 */
package pl.jaldevan.util.coroutine

object TransformationContractNotFoundException : IllegalStateException()
