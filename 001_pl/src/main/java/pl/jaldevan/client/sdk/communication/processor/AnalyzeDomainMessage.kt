/*
 * Runs each domain message through an interceptor and passes on its successful result. When
 * interception fails, a warning is logged and the message is dropped from the flow.
 */
package pl.jaldevan.client.sdk.communication.processor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.util.domain.Interceptor
import pl.jaldevan.util.logger.Logger

internal class AnalyzeDomainMessage(
    private val interceptor: Interceptor<DomainMessage>
) : AnalyzeDomainMessageProcessor {

    override fun transformFlow(flow: Flow<DomainMessage>): Flow<DomainMessage> {
        // fold turns a failure into null, so the filterNotNull below removes it and the Result
        // failure never throws into the flow.
        return flow.map { message ->
            interceptor.intercept(message)
                .fold(
                    onSuccess = { it },
                    onFailure = {
                        Logger.w("Message $message is wasn't let for further transportation")
                        null
                    }
                )
        }.filterNotNull()
    }
}
