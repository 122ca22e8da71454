/*
 * Buffers flow values that some contract supports and emits one merged value once exactly one
 * contract reports the buffer complete; unsupported values first flush the buffer unchanged, then
 * pass through. The buffer is instance state, so one Merger used by two collections at once mixes
 * their values.
 */
package pl.jaldevan.util.coroutine

import kotlinx.coroutines.flow.FlowCollector

/**
 * [Transformer] specialization for joining/merging emitted events.
 * @param transformationContractList list of contracts which describe which kind of class can be merged and how
 */
class Merger<Type>(private val transformationContractList: List<MergerContract<Type>>) :
    Transformer<Type> {

    private val accumulatedValue = mutableListOf<Type>()

    override suspend fun FlowCollector<Type>.transformation(
        input: Type
    ) {
        // Unsupported input flushes pending values first, so they are emitted in arrival order
        // before it.
        if (input.shouldBeMerged().not()) {
            emitAllAccumulatedValues()
            emit(input)
            return
        }
        accumulatedValue.add(input)

        // On success the merged value replaces the whole buffer; when no contract is complete yet,
        // the failure is ignored and values keep accumulating.
        getTransformationContract().onSuccess {
            emit(it.transform(accumulatedValue))
            accumulatedValue.clear()
            return
        }.onFailure {
            // With two or more complete contracts, the buffer is emitted unmerged rather than
            // merged by either.
            if(it is MoreThanOneContractApplicable){
                it.printStackTrace()
                emitAllAccumulatedValues()
            }
        }
    }

    interface MergerContract<Type> : Transformer.TransformationContract {
        fun isSupported(value: Type): Boolean
        fun isComplete(values: List<Type>): Boolean
        fun transform(values: List<Type>): Type
    }

    private suspend fun FlowCollector<Type>.emitAllAccumulatedValues() {
        accumulatedValue.forEach { value ->
            emit(value)
        }
        accumulatedValue.clear()
    }

    private fun Type.shouldBeMerged(): Boolean =
        transformationContractList.any { it.isSupported(this) }

    private fun getTransformationContract(): Result<MergerContract<Type>> {
       return try {
            if (transformationContractList.count { it.isComplete(accumulatedValue) } > 1) {
                throw MoreThanOneContractApplicable(
                    Merger::class.java,
                    transformationContractList.filter { it.isComplete(accumulatedValue) },
                    *accumulatedValue.toTypedArray<Any?>()
                )
            }
            val contract = transformationContractList.firstOrNull { it.isComplete(accumulatedValue) }
                ?: throw TransformationContractNotFoundException
            Result.success(contract)
        }catch (t :Throwable){
            Result.failure(t)
        }
    }
}
