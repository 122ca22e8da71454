/*
 * Builds the logout request by copying only the maintenance-allowed flag from the arguments; no
 * configuration, clock or other state is read, so the result depends on that flag alone.
 */
package pl.jaldevan.retailer.factory.logout

import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory
import pl.jaldevan.retailer.factory.RetailerMessageArguments.LogoutRequestMessageArguments
import pl.jaldevan.retailer.message.request.RetailerLogoutRequest

internal class LogoutRequestFactory : DomainRequestFactory<RetailerLogoutRequest, LogoutRequestMessageArguments> {
    override fun create(arguments: LogoutRequestMessageArguments): RetailerLogoutRequest =
        RetailerLogoutRequest(
            isMaintenanceAllowed = arguments.isMaintenanceAllowed
        )
}
