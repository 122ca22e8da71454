/*
 * Maps display requests between the raw RTR form and several retailer display request variants.
 * Going from raw to domain, only the first display output's predefined content reference ID picks
 * the variant, and the whole output list is carried over unchanged. Going back, each variant hands
 * its list to a new RTRDisplayRequest. The class holds no state.
 */
package pl.jaldevan.retailer.converter.display

import kotlin.reflect.KClass

import pl.jaldevan.nexo.retailerapi.intermediate.RTRDisplayRequest
import pl.jaldevan.nexo.retailerapi.intermediate.RTRIntermediateReferenceID
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.request.RetailerDisplayRequest

// Predefined content reference IDs of retailer notifications
private const val ACTIVATION_CODE = "100"
private const val UPDATE_CODE = "200"

class DisplayRequestConverter: Converter<RetailerDisplayRequest, RTRDisplayRequest> {
    override val domainType: KClass<RetailerDisplayRequest>
        = RetailerDisplayRequest::class

    override val rawType: KClass<RTRDisplayRequest>
        = RTRDisplayRequest::class

    override fun convertRaw(from: RTRDisplayRequest): RetailerDisplayRequest {
        // An empty output list has no reference ID to inspect, so it falls straight back to the
        // default variant.
        val output = from.displayOutput.firstOrNull() ?: return RetailerDisplayRequest.DefaultDisplayRequest(from.displayOutput)
        val referenceID = output.outputContent.predefinedContent?.referenceId
        return when {
            // Order matters: the intermediate reference ID values are tested before the update and
            // activation codes, so an ID found in that list always gives
            // TransactionIntermediateInformation, even if it equals one of those codes. Any
            // unknown or absent ID ends in the default variant.
            RTRIntermediateReferenceID.values().map { it.value }.contains(referenceID) -> RetailerDisplayRequest.TransactionIntermediateInformation(from.displayOutput)
            referenceID == UPDATE_CODE -> RetailerDisplayRequest.RetailerUpdateIntermediateNotification(from.displayOutput)
            referenceID == ACTIVATION_CODE -> RetailerDisplayRequest.RetailerActivationIntermediateNotification(from.displayOutput)
            referenceID == null -> RetailerDisplayRequest.DefaultDisplayRequest(from.displayOutput)
            else -> RetailerDisplayRequest.DefaultDisplayRequest(from.displayOutput)
        }
    }

    /**
     * The when has no else branch, so adding a RetailerDisplayRequest subtype means adding a case
     * here before this compiles.
     */
    override fun convertDomain(from: RetailerDisplayRequest): RTRDisplayRequest {
        val displayOutputList = when(from) {
            is RetailerDisplayRequest.DefaultDisplayRequest -> from.displayOutput
            is RetailerDisplayRequest.RetailerActivationIntermediateNotification -> from.displayOutput
            is RetailerDisplayRequest.RetailerUpdateIntermediateNotification -> from.displayOutput
            is RetailerDisplayRequest.TransactionIntermediateInformation -> from.displayOutput
        }
        return RTRDisplayRequest(displayOutputList)
    }
}
