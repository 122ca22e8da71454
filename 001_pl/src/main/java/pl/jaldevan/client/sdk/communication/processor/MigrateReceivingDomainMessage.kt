/*
 * Runs every migration over the domain part of each received bundle, keeping its raw part
 * untouched.
 */
package pl.jaldevan.client.sdk.communication.processor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import pl.jaldevan.protocol.runtime.MessageMigration
import pl.jaldevan.protocol.shared.message.DomainMessage

class MigrateReceivingDomainMessage(
    private val migrations: List<MessageMigration>
) : ReceivingMigrateDomainMessageProcessor {
    override fun transformFlow(flow: Flow<RawDomainBundle>): Flow<RawDomainBundle> {
       return flow.map { rawDomainBundle ->
           var migratedMessage: DomainMessage = rawDomainBundle.domain
            // Applied in list order, each on the previous result: [A, B] gives B(A(domain)); an
            // empty list leaves the domain unchanged.
            migrations.forEach {
                migratedMessage = it.migrate(migratedMessage)
            }
           rawDomainBundle.copy(domain = migratedMessage)
       }
    }
}
