package pl.jaldevan.client.sdk.communication.processor

/**
 * Migrate messages upgrades/modifies message after received so the same type has to be set all the
 * time.
 *
 * One message is migrated at a time.
 */
internal interface ReceivingMigrateDomainMessageProcessor : MessageProcessor<RawDomainBundle, RawDomainBundle>
