/*
 * Converts a voucher reversal request to and from the Android Intent that carries it.
 * convertDomain turns the reversal into a ticket, serializes it to JSON with Gson, and wraps it
 * through the intent factory for VOUCHER_COMPONENT. convertRaw goes the other way: the parser
 * extracts the ticket from the intent extras and fromTicket rebuilds the reversal.
 */
package pl.jaldevan.argentea.converter.request.voucher

import android.content.Intent
import com.google.gson.Gson
import pl.jaldevan.argentea.factory.util.component.ArgenteaComponent
import pl.jaldevan.argentea.factory.util.intent.ArgenteaIntentFactory
import pl.jaldevan.argentea.message.request.vaucher.ArgenteaVoucherReversalRequest
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageParser
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageType
import pl.jaldevan.protocol.converter.Converter

/**
 * Converter for [ArgenteaVoucherReversalRequest]
 */
internal class ArgenteaVoucherReversalRequestConverter(
        private val gson: Gson,
        private val intentFactory: ArgenteaIntentFactory,
        private val parser: ArgenteaRawMessageParser
) : Converter<ArgenteaVoucherReversalRequest, ArgenteaRawMessageType.ArgenteaRequest> {
    override val domainType = ArgenteaVoucherReversalRequest::class
    override val rawType = ArgenteaRawMessageType.ArgenteaRequest::class

    override fun convertRaw(from: ArgenteaRawMessageType.ArgenteaRequest): ArgenteaVoucherReversalRequest {
        // The !! turns an intent without extras into a NullPointerException at this point, before
        // the parser is called.
        val rawData = parser.extractRequest(from.data.extras!!)
        return ArgenteaVoucherReversalRequest.fromTicket(rawData)
    }

    override fun convertDomain(from: ArgenteaVoucherReversalRequest): ArgenteaRawMessageType.ArgenteaRequest {
        return ArgenteaRawMessageType.ArgenteaRequest(from.toIntent())
    }

    private fun ArgenteaVoucherReversalRequest.toIntent(): Intent {
        val json = gson.toJson(toTicket())
        // This shares VOUCHER_COMPONENT with the voucher request converter, so for these two only
        // the ticket JSON passed to the factory differs.
        return intentFactory.build(json, ArgenteaComponent.VOUCHER_COMPONENT)
    }
}
