/*
 * Translates diagnosis responses both ways between RTRDiagnosisResponse and
 * RetailerDiagnosisResponse, holding no state of its own; each direction is a single call to a
 * companion function on RetailerDiagnosisResponse.
 */
package pl.jaldevan.retailer.converter.diagnosis

import kotlin.reflect.KClass

import pl.jaldevan.nexo.retailerapi.diagnosis.RTRDiagnosisResponse
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.response.RetailerDiagnosisResponse

class DiagnosisResponseConverter:Converter<RetailerDiagnosisResponse,RTRDiagnosisResponse> {
    override val domainType: KClass<RetailerDiagnosisResponse>
        = RetailerDiagnosisResponse::class
    override val rawType: KClass<RTRDiagnosisResponse>
        = RTRDiagnosisResponse::class

    /**
     * Raw-to-domain direction: the result is exactly what fromRTRDiagnosisResponse returns, with
     * no checks added here.
     */
    override fun convertRaw(from: RTRDiagnosisResponse): RetailerDiagnosisResponse
        = RetailerDiagnosisResponse.fromRTRDiagnosisResponse(from)

    override fun convertDomain(from: RetailerDiagnosisResponse): RTRDiagnosisResponse
        = RetailerDiagnosisResponse.toRTRDiagnosisResponse(from)
}
