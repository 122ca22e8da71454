/*
 * Builds a diagnosis request from the configured POI ID plus the host diagnosis flag and acquirer
 * ID supplied by the caller. Nothing is defaulted or checked, so the caller's values pass through
 * as given.
 */
package pl.jaldevan.retailer.factory.diagnosis

import pl.jaldevan.protocol.shared.message.factory.DomainRequestFactory
import pl.jaldevan.retailer.configuration.RetailerConfiguration
import pl.jaldevan.retailer.factory.RetailerMessageArguments.DiagnosisRequestMessageArguments
import pl.jaldevan.retailer.message.request.RetailerDiagnosisRequest

class DiagnosisRequestFactory(
    private val configuration: RetailerConfiguration
) : DomainRequestFactory<RetailerDiagnosisRequest, DiagnosisRequestMessageArguments> {
    override fun create(arguments: DiagnosisRequestMessageArguments): RetailerDiagnosisRequest = RetailerDiagnosisRequest(
        poiID = configuration.poiID,
        hostDiagnosisFlag = arguments.hostDiagnosisFlag,
        acquirerID = arguments.acquirerID
    )
}
