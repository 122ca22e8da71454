/*
 * Converts a payment request between its domain object and the Android Intent that carries it. On
 * the way out, convertDomain turns the request into a ticket, serializes it to JSON with Gson, and
 * hands the JSON to the intent factory aimed at PAYMENT_COMPONENT. On the way in, convertRaw has
 * the parser pull the ticket out of the intent extras, and fromTicket rebuilds the request from
 * it.
 */
package pl.jaldevan.argentea.converter.request

import android.content.Intent
import com.google.gson.Gson
import pl.jaldevan.argentea.factory.util.component.ArgenteaComponent
import pl.jaldevan.argentea.factory.util.intent.ArgenteaIntentFactory
import pl.jaldevan.argentea.message.request.ArgenteaPaymentRequest
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageParser
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageType
import pl.jaldevan.protocol.converter.Converter

/**
 * Converter for [ArgenteaPaymentRequest].
 */
internal class ArgenteaPaymentRequestConverter(
        private val gson: Gson,
        private val intentFactory: ArgenteaIntentFactory,
        private val parser: ArgenteaRawMessageParser
) : Converter<ArgenteaPaymentRequest, ArgenteaRawMessageType.ArgenteaRequest> {
    override val domainType = ArgenteaPaymentRequest::class
    override val rawType = ArgenteaRawMessageType.ArgenteaRequest::class

    override fun convertRaw(from: ArgenteaRawMessageType.ArgenteaRequest): ArgenteaPaymentRequest {
        // The !! makes an intent with no extras throw a NullPointerException here, before the
        // parser is ever called.
        val rawData = parser.extractRequest(from.data.extras!!)
        return ArgenteaPaymentRequest.fromTicket(rawData)
    }

    override fun convertDomain(from: ArgenteaPaymentRequest): ArgenteaRawMessageType.ArgenteaRequest {
        return ArgenteaRawMessageType.ArgenteaRequest(from.toIntent())
    }

    private fun ArgenteaPaymentRequest.toIntent(): Intent {
        val json = gson.toJson(toTicket())
        // The Intent's content comes from just two inputs, the ticket JSON and the component, so
        // this intent targets the payment component only.
        return intentFactory.build(json, ArgenteaComponent.PAYMENT_COMPONENT)
    }
}
