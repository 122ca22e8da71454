/*
 * Turns a returned Intent into its resolved component paired with a response read by Gson from the
 * data extra as JSON. A request can be read from a Bundle the same way.
 */
package pl.jaldevan.argentea.message.shared

import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import java.io.StringReader
import pl.jaldevan.argentea.conversion.extension.ArgenteaConst
import pl.jaldevan.argentea.factory.util.component.ArgenteaComponent
import pl.jaldevan.argentea.message.models.ArgenteaResponse
import pl.jaldevan.argentea.message.models.TicketObject

internal class ArgenteaRawMessageParser(
    private val gson: Gson,
    private val componentResolver: ArgenteaComponentResolver
) {

    /**
     * The resolver runs first and throws IllegalArgumentException when no component matches. If
     * one does, an Intent without extras then fails with NullPointerException at the `!!`.
     */
    @Throws(NullPointerException::class, IllegalArgumentException::class)
    fun parse(data: Intent): Pair<ArgenteaComponent, ArgenteaResponse> =
        componentResolver.resolve(data) to extractResponse(data.extras!!)

    /**
     * A missing data extra hands Gson a null reader instead of a StringReader.
     */
    fun extractRequest(bundle: Bundle): TicketObject =
        gson.fromJson(bundle.getString(ArgenteaConst.DATA_EXTRA_KEY)?.let { StringReader(it) }, TicketObject::class.java)

    fun extractResponse(bundle: Bundle): ArgenteaResponse =
        gson.fromJson(bundle.getString(ArgenteaConst.DATA_EXTRA_KEY)?.let { StringReader(it) }, ArgenteaResponse::class.java)
}
