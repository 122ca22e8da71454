/*
 * Classifies an incoming raw message as a request or a response by comparing its calling-package
 * extra with the configured application package.
 */
package pl.jaldevan.argentea.conversion

import pl.jaldevan.argentea.configuration.ArgenteaConfiguration
import pl.jaldevan.argentea.conversion.contract.ArgenteaRawReader
import pl.jaldevan.argentea.conversion.extension.ArgenteaConst
import pl.jaldevan.argentea.message.shared.ArgenteaRawMessageType

internal class ArgenteaRawReaderImpl(private val configuration: ArgenteaConfiguration) : ArgenteaRawReader {

    // Messages sent by the configured application package are requests, all others are responses
    override fun parse(rawType: ArgenteaRawMessageType.Raw): ArgenteaRawMessageType {
        // The extras must be non-null. A missing key yields null, which never equals the non-null
        // configured package, so such messages are treated as responses.
        return if (rawType.data.extras!!.get(ArgenteaConst.CALLING_PACKAGE_EXTRA_KEY) == configuration.applicationPackage)
            ArgenteaRawMessageType.ArgenteaRequest(rawType.data)
        else
            ArgenteaRawMessageType.ArgenteaResponse(rawType.data)
    }

}
