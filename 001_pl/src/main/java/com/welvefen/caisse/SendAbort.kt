/*
 * Asks the shared PayOnSitePasserelle SDK to abort, then answers the Flutter caller with a JSON
 * string whose result is true or false.
 */
package com.welvefen.caisse

import io.flutter.plugin.common.MethodChannel
import pl.jaldevan.util.logger.Logger

suspend fun sendAbort(result: MethodChannel.Result) {
    try {
        val sdk = PayOnSitePasserelle.sdkPayOnSite
        sdk.sendAbortRequest()

        // Avertir la caisse du succès de l'annulation
        result.success("""{"result":true}""")
    } catch (e: Exception) {
        Logger.d("Abort failed: ${e.message}")
        // Failure still goes through success, so the caller reads result false instead of a
        // platform error.
        result.success("""{"result":false}""")
    }
}
