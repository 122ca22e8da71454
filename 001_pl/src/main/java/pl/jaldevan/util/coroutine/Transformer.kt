/*
 * A transformer emits any number of outputs for each input into a flow.
 */
package pl.jaldevan.util.coroutine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

interface Transformer<Type> {

    suspend fun FlowCollector<Type>.transformation(input: Type)

    interface TransformationContract

    companion object {
        fun <Type> Flow<Type>.bind(transformer: Transformer<Type>): Flow<Type> = flow {
            // Values are transformed one at a time, so outputs keep upstream order.
            collect { transformer.run { transformation(it) } }
        }
    }
}
