/*
 * Pairs a protocol name with a migration constructor, deferring creation until an environment
 * exists; every provideMigration call reruns the constructor.
 */
package pl.jaldevan.protocol.runtime

import pl.jaldevan.util.migration.ServerClientMigrationEnvironment

class MessageMigrationBuilder(
    val protocolName: String,
    private val migrationConstructor: (ServerClientMigrationEnvironment) -> MessageMigration
) {
    fun provideMigration(migrationEnvironment: ServerClientMigrationEnvironment): MessageMigration {
        return migrationConstructor(migrationEnvironment)
    }
}
