/*
 * Supplies a new SupervisorJob on each call, so child failures stay isolated.
 */
package pl.jaldevan.client.sdk.usecase

import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

internal object SupervisorJobFactory : () -> Job {
    override fun invoke(): Job = SupervisorJob()
}
