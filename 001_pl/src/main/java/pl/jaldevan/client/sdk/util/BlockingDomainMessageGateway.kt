/*
 * Specializes the blocking message gateway to domain messages.
 */
package pl.jaldevan.client.sdk.util

import pl.jaldevan.protocol.shared.message.DomainMessage

public open class BlockingDomainMessageGateway : BlockingMessageGateway<DomainMessage>()
