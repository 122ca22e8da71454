/*
 * Converts an alternative payment request to and from the Android Intent that carries it. On the
 * way out, the request becomes a ticket, Gson serializes the ticket to JSON, and the intent
 * factory wraps that JSON for ALTPAYMENT_COMPONENT. On the way in, the parser extracts the ticket
 * from the intent extras and fromTicket turns it back into the request, so the two directions
 * mirror each other through the ticket form.
 */
package pl.jaldevan.argentea.converter.request.altpay

import android.content.Intent
import com.google.gson.Gson
import pl.jaldevan.argentea.factory.util.component.ArgenteaComponent
import pl.jaldevan.argentea.factory.util.intent.ArgenteaIntentFactory
import pl.jaldevan.argentea.message.request.altpay.ArgenteaAlternativePaymentRequest
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageParser
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageType
import pl.jaldevan.protocol.converter.Converter

/**
 * Converter for [ArgenteaAlternativePaymentRequest]
 */
internal class ArgenteaAlternativePaymentRequestConverter(
        private val gson: Gson,
        private val intentFactory: ArgenteaIntentFactory,
        private val parser: ArgenteaRawMessageParser
) : Converter<ArgenteaAlternativePaymentRequest, ArgenteaRawMessageType.ArgenteaRequest> {
    override val domainType = ArgenteaAlternativePaymentRequest::class
    override val rawType = ArgenteaRawMessageType.ArgenteaRequest::class

    override fun convertRaw(from: ArgenteaRawMessageType.ArgenteaRequest): ArgenteaAlternativePaymentRequest {
        // Because of the !!, an incoming intent with no extras fails with a NullPointerException
        // before any parsing happens.
        val rawData = parser.extractRequest(from.data.extras!!)
        return ArgenteaAlternativePaymentRequest.fromTicket(rawData)
    }

    override fun convertDomain(from: ArgenteaAlternativePaymentRequest): ArgenteaRawMessageType.ArgenteaRequest {
        return ArgenteaRawMessageType.ArgenteaRequest(from.toIntent())
    }

    private fun ArgenteaAlternativePaymentRequest.toIntent(): Intent {
        val json = gson.toJson(toTicket())
        // The alternative reversal converter passes this same component, so for these two only the
        // ticket JSON given to the factory differs.
        return intentFactory.build(json, ArgenteaComponent.ALTPAYMENT_COMPONENT)
    }
}
