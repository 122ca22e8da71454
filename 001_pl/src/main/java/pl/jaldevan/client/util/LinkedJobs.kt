/*
 * Records jobs by descriptor so they can be cancelled one at a time or all together on close.
 */
package pl.jaldevan.client.util

import kotlinx.coroutines.Job

import pl.jaldevan.client.sdk.extension.CoroutineScopeDescriptor

internal class LinkedJobs : AutoCloseable {
    private val jobMap: MutableMap<CoroutineScopeDescriptor, Job> =
        mutableMapOf()

    fun cancelSpecificJob(key: CoroutineScopeDescriptor): Result<Job?> {
        return runCatching {
            jobMap[key]?.cancel()
            return@runCatching jobMap.remove(key)
        }
    }

    override fun close() {
        jobMap.values.forEach {
            runCatching {
                it.cancel()
            }
        }
        jobMap.clear()
    }


    /**
     * This is a member extension, callable only with this instance as receiver; relinking a key
     * drops the old job without cancelling it.
     */
    fun Job.link(key: CoroutineScopeDescriptor) {
        jobMap[key] = this
    }
}
