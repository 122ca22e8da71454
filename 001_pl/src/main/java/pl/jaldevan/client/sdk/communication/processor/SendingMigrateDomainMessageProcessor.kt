package pl.jaldevan.client.sdk.communication.processor

import pl.jaldevan.protocol.shared.message.DomainMessage

/**
 * Migrate messages upgrades/modifies message before sending so the same type has to be set all the
 * time.
 *
 * One message is migrated at a time.
 */
internal interface SendingMigrateDomainMessageProcessor : MessageProcessor<DomainMessage, DomainMessage>
