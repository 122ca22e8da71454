/*
 * Declares a closable operation invoked with one raw message.
 */
package pl.jaldevan.client.sdk.usecase

import pl.jaldevan.protocol.shared.message.RawMessage

public interface SendMessage : AutoCloseable {
    public operator fun invoke(message: RawMessage.Raw)
}
