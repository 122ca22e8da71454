/*
 * Builds an abort request for a payment, with a message reference made from the payment category,
 * a fixed "0" second field, a sale id and the configured POI id.
 */
package pl.jaldevan.retailer.factory.abort

import pl.jaldevan.nexo.retailerapi.RTRMessageCategory
import pl.jaldevan.protocol.converter.utls.RetailerMessageReference
import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory
import pl.jaldevan.retailer.configuration.RetailerConfiguration
import pl.jaldevan.retailer.factory.RetailerMessageArguments
import pl.jaldevan.retailer.message.request.RetailerAbortRequest

class AbortRequestFactory(private val configuration: RetailerConfiguration) :
    DomainRequestFactory<RetailerAbortRequest, RetailerMessageArguments.AbortRequestMessageArguments> {
    override fun create(
        arguments: RetailerMessageArguments.AbortRequestMessageArguments
    ): RetailerAbortRequest {
        // The saleId from the arguments wins, and the configured saleID is used only when it is
        // null; the POI id always comes from configuration.
        val reference = RetailerMessageReference(
            RTRMessageCategory.PAYMENT.value,
            "0",
            saleId = arguments.saleId ?: configuration.saleID,
            poiId = configuration.poiID
        )
        // Every abort carries the same fixed text, "App2AppABORT".
        return RetailerAbortRequest(reference, "App2AppABORT")
    }
}
