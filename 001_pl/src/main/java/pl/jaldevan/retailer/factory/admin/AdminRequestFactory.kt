/*
 * Builds an admin request by passing the argument's adminExtension straight into
 * RetailerAdminRequest, with no configuration or message reference involved.
 */
package pl.jaldevan.retailer.factory.admin

import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory
import pl.jaldevan.retailer.factory.RetailerMessageArguments
import pl.jaldevan.retailer.message.request.RetailerAdminRequest

class AdminRequestFactory: DomainRequestFactory<RetailerAdminRequest, RetailerMessageArguments.AdminRequestMessageArguments> {

    override fun create(arguments: RetailerMessageArguments.AdminRequestMessageArguments)
        = RetailerAdminRequest(arguments.adminExtension)

}
