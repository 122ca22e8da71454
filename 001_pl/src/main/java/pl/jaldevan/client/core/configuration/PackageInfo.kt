/*
 * Pairs an application's name with its package identifier; ClientStub reports both to the server.
 */
package pl.jaldevan.client.core.configuration

data class PackageInfo(
    val applicationName: String,
    val applicationPackage: String,
)
