/*
 * Upgrades each outgoing domain message by passing it through all migrations in sequence.
 */
package pl.jaldevan.client.sdk.communication.processor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import pl.jaldevan.protocol.runtime.MessageMigration
import pl.jaldevan.protocol.shared.message.DomainMessage

class MigrateSendingDomainMessage(
    private val migrations: List<MessageMigration>
) : SendingMigrateDomainMessageProcessor {
    override fun transformFlow(flow: Flow<DomainMessage>): Flow<DomainMessage> {
        return flow.map { domainInputMessage ->
            var migratedMessage: DomainMessage = domainInputMessage
            // Order matters: each migration gets the prior one's output, so [A, B] yields
            // B(A(message)); no migrations returns the input.
            migrations.forEach {
                migratedMessage = it.migrate(migratedMessage)
            }
            migratedMessage
        }
    }
}
