/*
 * Maps an incoming Intent to an ArgenteaComponent by testing each enum entry in declaration order
 * against the Intent's component package, its calling-package extra and its data URI. The package
 * names and URIs come from the injected ArgenteaComponentProvider.
 */
package pl.jaldevan.argentea.message.shared

import android.content.ComponentName
import android.content.Intent
import pl.jaldevan.argentea.conversion.extension.ArgenteaConst
import pl.jaldevan.argentea.factory.util.component.ArgenteaComponent
import pl.jaldevan.argentea.factory.util.component.ArgenteaComponentProvider

internal class ArgenteaComponentResolver(
    private val componentProvider: ArgenteaComponentProvider
) {

    /**
     * The checks are OR-ed and the first matching entry wins, so an Intent that matches two
     * components resolves to the earlier one. If nothing matches, it throws
     * IllegalArgumentException, and that message shows only the calling-package extra.
     */
    fun resolve(intent: Intent): ArgenteaComponent =
        ArgenteaComponent.entries.firstOrNull { communicationComponent ->
            componentNameMatch(communicationComponent, intent.component) ||
                callingPackageExtraMatch(communicationComponent, intent) ||
                componentProvider.componentUri(communicationComponent) == intent.data
        } ?: throw IllegalArgumentException(
            "Component ${intent.extras?.getString(ArgenteaConst.CALLING_PACKAGE_EXTRA_KEY)} is not supported by $javaClass"
        )

    private fun callingPackageExtraMatch(communicationComponent: ArgenteaComponent, intent: Intent): Boolean =
        componentProvider.provide(communicationComponent).packageName == intent.extras?.getString(ArgenteaConst.CALLING_PACKAGE_EXTRA_KEY)

    private fun componentNameMatch(communicationComponent: ArgenteaComponent, componentName: ComponentName?): Boolean =
        componentProvider.provide(communicationComponent).packageName == componentName?.packageName
}
