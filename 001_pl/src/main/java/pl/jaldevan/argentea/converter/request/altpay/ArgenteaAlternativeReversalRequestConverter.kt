/*
 * Converts an alternative reversal request to and from the Android Intent that carries it.
 * convertDomain serializes the request's ticket to JSON with Gson and has the intent factory
 * address it to ALTPAYMENT_COMPONENT. convertRaw reads the ticket back out of the intent extras
 * through the parser and rebuilds the reversal with fromTicket, so both directions pass through
 * the same ticket shape.
 */
package pl.jaldevan.argentea.converter.request.altpay

import android.content.Intent
import com.google.gson.Gson
import pl.jaldevan.argentea.factory.util.component.ArgenteaComponent
import pl.jaldevan.argentea.factory.util.intent.ArgenteaIntentFactory
import pl.jaldevan.argentea.message.request.altpay.ArgenteaAlternativeReversalRequest
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageParser
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageType
import pl.jaldevan.protocol.converter.Converter

/**
 * Converter for [ArgenteaAlternativeReversalRequest]
 */
internal class ArgenteaAlternativeReversalRequestConverter(
        private val gson: Gson,
        private val intentFactory: ArgenteaIntentFactory,
        private val parser: ArgenteaRawMessageParser
) : Converter<ArgenteaAlternativeReversalRequest, ArgenteaRawMessageType.ArgenteaRequest> {
    override val domainType = ArgenteaAlternativeReversalRequest::class
    override val rawType = ArgenteaRawMessageType.ArgenteaRequest::class

    override fun convertRaw(from: ArgenteaRawMessageType.ArgenteaRequest): ArgenteaAlternativeReversalRequest {
        // If the intent has no extras, the !! throws a NullPointerException here, so a raw request
        // must always carry extras.
        val rawData = parser.extractRequest(from.data.extras!!)
        return ArgenteaAlternativeReversalRequest.fromTicket(rawData)
    }

    override fun convertDomain(from: ArgenteaAlternativeReversalRequest): ArgenteaRawMessageType.ArgenteaRequest {
        return ArgenteaRawMessageType.ArgenteaRequest(from.toIntent())
    }

    private fun ArgenteaAlternativeReversalRequest.toIntent(): Intent {
        val json = gson.toJson(toTicket())
        // This is the same component the alternative payment converter uses, so only the JSON
        // ticket separates a reversal intent from a payment intent.
        return intentFactory.build(json, ArgenteaComponent.ALTPAYMENT_COMPONENT)
    }
}
