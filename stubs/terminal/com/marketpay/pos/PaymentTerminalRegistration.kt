/*
 * Part of the payment terminal stand-in (see PaymentTerminalService): installs it under Robolectric
 * as the service the payment SDK binds, Intent("CREATE_ECR_SERVICE") in package "com.marketpay.pos".
 */
package com.marketpay.pos

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

object PaymentTerminalRegistration {
    const val BIND_ACTION = "CREATE_ECR_SERVICE"
    const val PACKAGE = "com.marketpay.pos"

    /**
     * Registers a new terminal for the bind intent and returns it. Connections are reported at once
     * rather than posted to the main looper, since the SDK waits for them on its own thread.
     */
    fun register(application: Application): PaymentTerminal {
        val intent = Intent(BIND_ACTION).setPackage(PACKAGE)
        val component = ComponentName(PACKAGE, PaymentTerminalService::class.java.name)
        val terminal = Robolectric.buildService(PaymentTerminalService::class.java, intent).create().get().terminal
        shadowOf(application.packageManager).apply {
            addServiceIfNotPresent(component)
            addIntentFilterForService(component, IntentFilter(BIND_ACTION))
        }
        shadowOf(application).apply {
            setComponentNameAndServiceForBindServiceForIntent(intent, component, terminal)
            setBindServiceCallsOnServiceConnectedDirectly(true)
        }
        return terminal
    }
}
