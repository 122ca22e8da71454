/*
 * Builds one parent job and one IO-dispatched coroutine scope per descriptor on first use, and
 * hands out the scopes by descriptor. The scope map reads the job map, so each scope runs under
 * its descriptor's job, and cancelling that job stops all work in that scope. Closing cancels
 * every job, waits for them, then empties both maps.
 */
package pl.jaldevan.client.util

import java.io.Closeable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.isActive
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

import pl.jaldevan.client.sdk.extension.CoroutineScopeDescriptor
import pl.jaldevan.util.logger.Logger

/**
 * scopeComposer receives the descriptor, its parent job and Dispatchers.IO; the default combines
 * these three with commonExceptionHandler.
 */
internal class CoroutineScopePool(
    private val parentJobBuilder: () -> Job,
    private val commonExceptionHandler: CoroutineExceptionHandler,
    private val scopeDescriptors: List<CoroutineScopeDescriptor>,
    private val scopeComposer: (descriptor: CoroutineScopeDescriptor, job: Job, dispatcher: CoroutineDispatcher) -> CoroutineScope = { descriptor, job, dispatcher ->
        CoroutineScope(descriptor + job + dispatcher + commonExceptionHandler)
    },
) : Closeable {
    // Keys are unique, so a repeated descriptor keeps only the last job built: the list [A, A]
    // calls parentJobBuilder twice and stores the second job.
    internal val parentJobMap: ConcurrentMap<CoroutineScopeDescriptor, Job> by lazy {
        ConcurrentHashMap<CoroutineScopeDescriptor, Job>().let { map ->
            scopeDescriptors
                .map { scopeDescriptor ->
                    scopeDescriptor to parentJobBuilder.invoke()
                }
                .forEach { entry ->
                    map[entry.first] = entry.second
                }
            return@lazy map
        }
    }

    private val scopeMap: ConcurrentMap<CoroutineScopeDescriptor, CoroutineScope> by lazy {
        ConcurrentHashMap<CoroutineScopeDescriptor, CoroutineScope>().let { map ->
            scopeDescriptors
                .map { scopeDescriptor ->
                    val job = checkNotNull(parentJobMap[scopeDescriptor]) {
                        "There is no parent job for $scopeDescriptor"
                    }
                    scopeDescriptor to scopeComposer.invoke(
                        scopeDescriptor,
                        job,
                        Dispatchers.IO
                    )
                }
                .forEach { entry ->
                    map[entry.first] = entry.second
                }
            return@lazy map
        }
    }

    // Reading parentJobMap here builds it and its jobs if the pool was never used.
    override fun close() {
        // Nothing to do unless some parent job is still running and some scope is still active
        if (parentJobMap.isNullOrEmpty() || parentJobMap.values.all {
                it.isCompleted || it.isCancelled
            } || scopeMap.values.all {
                !it.isActive
            }) {
            Logger.d("[Lifecycle] Already closed")
            return
        }
        Logger.d("[Lifecycle] Closing scope pool")
        // All jobs are cancelled first, then joined one after another. The joins share
        // 5000 ms, after which withTimeout throws and the maps below keep their entries.
        runBlocking {
            // Cancelling every job first lets them all wind down at once, so the joins below
            // mostly wait rather than cancel one by one.
            parentJobMap.values.forEach { it.cancel() }
            withTimeout(5000) {
                parentJobMap.forEach { (context, job) ->
                    job.cancelAndJoin()
                    Logger.d("[Lifecycle] Cancelled job of: ${context.contextName}")
                }
            }
        }
        // Reached only when every join finished within the timeout.
        parentJobMap.clear()
        scopeMap.clear()
    }

    // Throws NullPointerException for a descriptor not in scopeDescriptors, and after close has
    // cleared the map.
    operator fun get(descriptor: CoroutineScopeDescriptor): CoroutineScope {
        return scopeMap[descriptor]!!
    }
}
