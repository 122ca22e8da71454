package pl.jaldevan.client.sdk.interceptor

import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.util.domain.Interceptor

/**
 * Sees every message on its way to the server and every message the server sends; a failure
 * drops the message.
 */
fun interface ClientInterceptor : Interceptor<DomainMessage> {
    override fun intercept(message: DomainMessage): Result<DomainMessage>
}
