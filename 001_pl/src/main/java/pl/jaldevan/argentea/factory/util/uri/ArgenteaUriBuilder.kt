/*
 * Builds the exchange-scheme URIs that carry the authority and the action path.
 */
package pl.jaldevan.argentea.factory.util.uri

import android.net.Uri

internal object ArgenteaUriBuilder {

    fun buildArgenteaUri(authority: String, action: String): Uri =
        Uri.Builder()
            .scheme(ARGENTEA_SCHEME_NAME)
            .path("/$action")
            .authority(authority)
            .build()
}
