/*
 * Converts a voucher request to and from the Android Intent that carries it. Going out, the
 * request becomes a ticket, Gson serializes it to JSON, and the intent factory builds an intent
 * for VOUCHER_COMPONENT. Coming in, the parser extracts the ticket from the intent extras and
 * fromTicket restores the request, mirroring the outgoing path.
 */
package pl.jaldevan.argentea.converter.request.voucher

import android.content.Intent
import com.google.gson.Gson
import pl.jaldevan.argentea.factory.util.component.ArgenteaComponent
import pl.jaldevan.argentea.factory.util.intent.ArgenteaIntentFactory
import pl.jaldevan.argentea.message.request.vaucher.ArgenteaVoucherRequest
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageParser
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageType
import pl.jaldevan.protocol.converter.Converter

/**
 * Converter for [ArgenteaVoucherRequest].
 */
internal class ArgenteaVoucherRequestConverter(
        private val gson: Gson,
        private val intentFactory: ArgenteaIntentFactory,
        private val parser: ArgenteaRawMessageParser
) : Converter<ArgenteaVoucherRequest, ArgenteaRawMessageType.ArgenteaRequest> {
    override val domainType = ArgenteaVoucherRequest::class
    override val rawType = ArgenteaRawMessageType.ArgenteaRequest::class

    override fun convertRaw(from: ArgenteaRawMessageType.ArgenteaRequest): ArgenteaVoucherRequest {
        // The !! means a raw request whose intent lacks extras throws a NullPointerException
        // instead of reaching the parser.
        val rawData = parser.extractRequest(from.data.extras!!)
        return ArgenteaVoucherRequest.fromTicket(rawData)
    }

    override fun convertDomain(from: ArgenteaVoucherRequest): ArgenteaRawMessageType.ArgenteaRequest {
        return ArgenteaRawMessageType.ArgenteaRequest(from.toIntent())
    }

    private fun ArgenteaVoucherRequest.toIntent(): Intent {
        val json = gson.toJson(toTicket())
        // The voucher reversal converter targets this same component, so only the ticket JSON
        // given to the factory differs between the two.
        return intentFactory.build(json, ArgenteaComponent.VOUCHER_COMPONENT)
    }
}
