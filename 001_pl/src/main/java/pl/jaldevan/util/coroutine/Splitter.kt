/*
 * Splits each value that exactly one contract supports into that contract's list and emits the
 * pieces in order, while values that no contract supports pass through unchanged. If several
 * contracts support a value, the lookup fails, the stack trace is printed and the value is emitted
 * whole.
 */
package pl.jaldevan.util.coroutine

import kotlinx.coroutines.flow.FlowCollector

class Splitter<Type>(
    private val transformationContractList: List<SplitterContract<Type>>,
) : Transformer<Type> {

    interface SplitterContract<Type> : Transformer.TransformationContract {

        fun isSupported(value: Type): Boolean

        fun split(value: Type): List<Type>
    }

    override suspend fun FlowCollector<Type>.transformation(input: Type) {
        if (!isSplittable(input)) {
            emit(input)
            return
        }

        getTransformationContract(input)
            .onSuccess { contract ->
                contract.split(input).forEach { emit(it) }
            }
            .onFailure { error ->
                error.printStackTrace()

                emit(input)
            }
    }

    /**
     * Errors from an ambiguous match or from no match are caught into the Result, so
     * transformation can fall back to emitting the input.
     */
    private fun getTransformationContract(input: Type) = runCatching {
        transformationContractList.filter { it.isSupported(input) }.let { contracts ->
            if (contracts.size > 1) {
                throw MoreThanOneContractApplicable(this::class.java, contracts, arrayOf<Any?>(input))
            }
        }

        transformationContractList.firstOrNull { it.isSupported(input) }
            ?: throw TransformationContractNotFoundException
    }

    private fun isSplittable(input: Type): Boolean =
        transformationContractList.any { it.isSupported(value = input) }
}
