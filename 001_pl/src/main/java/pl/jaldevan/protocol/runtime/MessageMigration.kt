/*
 * Base for rewriting a domain message into another; subclasses implement migrate using the
 * environment given at construction.
 */
package pl.jaldevan.protocol.runtime

import pl.jaldevan.protocol.shared.message.DomainMessage
import pl.jaldevan.util.migration.ServerClientMigrationEnvironment

abstract class MessageMigration(
    protected val serverClientMigrationEnvironment: ServerClientMigrationEnvironment,
) {
    abstract fun migrate(message: DomainMessage): DomainMessage
}
