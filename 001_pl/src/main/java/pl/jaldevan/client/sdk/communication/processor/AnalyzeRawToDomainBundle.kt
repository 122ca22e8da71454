/*
 * Runs each bundle's domain field through an interceptor and emits the successful result; nothing
 * else from the bundle is used.
 */
package pl.jaldevan.client.sdk.communication.processor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.util.domain.Interceptor

internal class AnalyzeRawToDomainBundle(
    private val interceptor: Interceptor<DomainMessage>
) : AnalyzeRawDomainBundleProcessor {

    override fun transformFlow(flow: Flow<RawDomainBundle>): Flow<DomainMessage> {
        // Failures become null and are dropped silently, with no log.
        return flow.map { bundle ->
            interceptor.intercept(bundle.domain).getOrNull()
        }.filterNotNull()
    }
}
