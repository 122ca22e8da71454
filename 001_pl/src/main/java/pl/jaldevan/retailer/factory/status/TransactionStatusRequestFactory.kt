/*
 * Builds a transaction status request from status-request arguments by copying the category,
 * service id, device id, sale id and POI id of the incoming message reference into a fresh
 * RetailerMessageReference.
 */
package pl.jaldevan.retailer.factory.status

import pl.jaldevan.protocol.converter.utls.RetailerMessageReference
import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory
import pl.jaldevan.retailer.factory.RetailerMessageArguments
import pl.jaldevan.retailer.message.request.RetailerTransactionStatusRequest

class TransactionStatusRequestFactory :
    DomainRequestFactory<RetailerTransactionStatusRequest, RetailerMessageArguments.StatusRequestMessageArguments> {

    override fun create(arguments: RetailerMessageArguments.StatusRequestMessageArguments): RetailerTransactionStatusRequest {
        return RetailerTransactionStatusRequest(
            with(arguments.messageReference) {
                RetailerMessageReference(
                    messageCategory,
                    serviceId,
                    deviceId,
                    saleId,
                    poiId,
                )
            },
        )
    }
}
