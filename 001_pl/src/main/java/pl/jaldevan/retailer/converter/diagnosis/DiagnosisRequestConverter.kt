/*
 * Translates diagnosis requests both ways between the raw RTR type and the retailer domain type,
 * holding no state and passing each direction to a function on RetailerDiagnosisRequest.
 */
package pl.jaldevan.retailer.converter.diagnosis

import kotlin.reflect.KClass

import pl.jaldevan.nexo.retailerapi.diagnosis.RTRDiagnosisRequest
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.request.RetailerDiagnosisRequest

class DiagnosisRequestConverter:Converter<RetailerDiagnosisRequest,RTRDiagnosisRequest> {
    /**
     * The two KClass properties name the domain and raw types this converter pairs, matching its
     * generic arguments.
     */
    override val domainType: KClass<RetailerDiagnosisRequest>
        = RetailerDiagnosisRequest::class
    override val rawType: KClass<RTRDiagnosisRequest>
        = RTRDiagnosisRequest::class

    override fun convertRaw(from: RTRDiagnosisRequest): RetailerDiagnosisRequest
        = RetailerDiagnosisRequest.fromRTRDiagnosisRequest(from)


    override fun convertDomain(from: RetailerDiagnosisRequest): RTRDiagnosisRequest
        = RetailerDiagnosisRequest.toRTRDiagnosisRequest(from)
}
