/*
 * Derives the Android component and URI for each ArgenteaComponent from the configured
 * communicationAuthority. That authority does two jobs: it is the URI host, and it is also the
 * prefix of the target package name.
 */
package pl.jaldevan.argentea.factory.util.component

import android.content.ComponentName
import android.net.Uri

import pl.jaldevan.argentea.configuration.ArgenteaConfiguration
import pl.jaldevan.argentea.factory.util.uri.ArgenteaUriBuilder

internal class ArgenteaComponentProvider(private val configuration: ArgenteaConfiguration) {

    /**
     * With authority "a.b" and PAYMENT_COMPONENT the package is "a.b.amoneypay" and the class is
     * "a.b.amoneypay.ExchangeActivity".
     */
    fun provide(type: ArgenteaComponent) =
        ComponentName(
            buildComponentFullPackage(
                configuration.communicationAuthority,
                type.argenteaPackage
            ),
            buildActivityReference(
                configuration.communicationAuthority,
                type.argenteaPackage
            )
        )

    fun componentUri(type: ArgenteaComponent): Uri =
        ArgenteaUriBuilder.buildArgenteaUri(configuration.communicationAuthority, type.uriAction)

    private fun buildComponentFullPackage(pkg: String, cls: String) =
        "$pkg.$cls"

    /**
     * Reuses buildComponentFullPackage so the activity class name always begins with the exact
     * package string.
     */
    private fun buildActivityReference(pkg: String, cls: String) =
        "${buildComponentFullPackage(pkg, cls)}.$ACTIVITY_NAME"
}
