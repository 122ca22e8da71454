/*
 * Builds the explicit Intent that sends a data string to an Argentea component. It sets
 * ACTION_VIEW and the exchange URI as the intent data, and the configured applicationPackage
 * travels as the calling package. The target component and the URI both come from the same
 * ArgenteaComponent, so they always name the same service.
 */
package pl.jaldevan.argentea.factory.util.intent

import android.content.Intent

import pl.jaldevan.argentea.configuration.ArgenteaConfiguration
import pl.jaldevan.argentea.factory.util.bundle.ArgenteaBundleFactory
import pl.jaldevan.argentea.factory.util.component.ArgenteaComponent
import pl.jaldevan.argentea.factory.util.component.ArgenteaComponentProvider
import pl.jaldevan.argentea.factory.util.uri.ArgenteaUriBuilder

internal class ArgenteaIntentFactory(
    private val configuration: ArgenteaConfiguration,
    private val componentProvider: ArgenteaComponentProvider,
    private val bundleFactory: ArgenteaBundleFactory
) {

    fun build(data: String, argenteaComponent: ArgenteaComponent) =
        Pair(
            ArgenteaUriBuilder.buildArgenteaUri(
                configuration.communicationAuthority,
                argenteaComponent.uriAction
            ),
            bundleFactory.produce(
                configuration.applicationPackage,
                data
            )
        )
            .let { (uri, bundle) ->
                Intent(ARGENTEA_INTENT_ACTION, uri).apply {
                    // Setting the component makes the intent explicit, so Android delivers it to
                    // that activity instead of resolving it by action and data.
                    component = componentProvider.provide(argenteaComponent)
                    // Copies the two bundle entries into the intent extras, where the receiver
                    // reads them by the ArgenteaConst keys.
                    putExtras(bundle)
                }
            }
}
