/*
 * Gates version-specific migration code on the version string a subclass supplies. forVersions and
 * notForVersions test whether that version is in a list, forExactVersion tests equality, and
 * before compares numeric dot-separated parts. When the version is null, these helpers return null
 * or do nothing. lessThan wraps compareParts in a Result, so a non-numeric part is reported as a
 * failure rather than thrown. Two nested abstract subclasses extend it, and one of them also
 * carries a protocol name.
 */
package pl.jaldevan.util.migration

import java.util.IllegalFormatException

sealed class ServerClientMigrationEnvironment {

    abstract val version: String?

    /**
     * Runs [action] with the current version, which may be null.
     */
    protected fun <ReturnType> migration(action: (String?) -> ReturnType): ReturnType {
        return action(version)
    }

    fun <ReturnType> forVersions(versions: Array<String>, migration: (String) -> ReturnType): ReturnType? {
        // Copying the abstract property into a local lets the null check smart-cast it and uses
        // one read for both the check and the call.
        val version = version
        if (version != null && versions.contains(version)) {
            return migration(version)
        }
        return null
    }

    fun <ReturnType> notForVersions(versions: Array<String>, migration: (String) -> ReturnType): ReturnType? {
        val version = version
        if (version != null && !versions.contains(version)) {
            return migration(version)
        }
        return null
    }

    /**
     * Runs [migration] when the version (without its "-" suffix) is lower than
     * [versionWhichStartedSupportExtension], or when the versions cannot be compared.
     */
    fun <ReturnType> before(versionWhichStartedSupportExtension: String, migration: (String) -> ReturnType): ReturnType? {
        val currentVersion = version ?: return null
        // Drops everything from the first hyphen, so "2.5-beta" becomes "2.5", and migration
        // receives the stripped value.
        val version = currentVersion.replace("-.*".toRegex(), "")
        // An exact match returns null without parsing, even when the version is not numeric.
        if (version == versionWhichStartedSupportExtension) return null
        return when {
            // If the comparison fails, for example on a part like "rc1" that toInt rejects,
            // getOrElse returns from before itself with the migration's result.
            version.lessThan(versionWhichStartedSupportExtension)
                .getOrElse { return migration(version) }
            -> migration(version)

            else -> null
        }
    }

    fun <ReturnType> forExactVersion(version: String, migration: () -> ReturnType) {
        val currentVersion = this.version
        if (currentVersion != null && version == currentVersion) {
            migration()
        }
    }

    @Throws(IllegalFormatException::class)
    private fun String.greaterThan(second: String): Result<Boolean> {
        try {
            return Result.success(this.compareParts(second) > 0)
        } catch (e: Throwable) {
            return Result.failure(e)
        }
    }

    @Throws(IllegalFormatException::class)
    private fun String.lessThan(second: String): Result<Boolean> {
        try {
            return Result.success(this.compareParts(second) < 0)
        } catch (e: Throwable) {
            return Result.failure(e)
        }
    }

    // The dot-separated parts are compared as numbers one by one, a missing part counting as 0:
    // "1.10" is after "1.9", and "1.3" equals "1.3.0".
    private fun String.compareParts(second: String): Int {
        val parts = split(".").map { it.toInt() }
        val secondParts = second.split(".").map { it.toInt() }
        return (0 until maxOf(parts.size, secondParts.size))
            .map { parts.getOrElse(it) { 0 }.compareTo(secondParts.getOrElse(it) { 0 }) }
            .firstOrNull { it != 0 } ?: 0
    }

    abstract class IPCVersionMigrationEnvironment : ServerClientMigrationEnvironment()

    abstract class ProtocolVersionMigrationEnvironment(val protocolName: String) : ServerClientMigrationEnvironment()
}
