/*
 * Converts an admin extension between its Base64 text form and a RetailerAdminExtension value.
 * Decoding Base64-decodes the input and first tries to read the text as an AdminRequestExtension.
 * If that fails, it reads the text as a NetworkParametersRequest and wraps whichever result it
 * gets in the matching variant. Encoding writes the wrapped object through
 * RetailerPersistentProvider and Base64-encodes the text.
 */
package pl.jaldevan.retailer.parser.admin

import java.io.StringReader

import pl.jaldevan.network.NetworkParametersRequest
import pl.jaldevan.nexo.retailerapi.admin.AdminRequestExtension
import pl.jaldevan.parser.retailer.RetailerPersistentProvider
import pl.jaldevan.protocol.base64.Base64
import pl.jaldevan.retailer.converter.utils.RetailerAdminExtension

public class AdminRequestExtensionParser {

    /**
     * A null input gives null. A payload that neither reader can parse throws from the fallback
     * read, because that second read is not wrapped.
     */
    public fun decode(serviceIdentification: String?): RetailerAdminExtension? {
        return serviceIdentification?.let {
            val decodedString = Base64.decode(it).decodeToString()
            // runCatching turns any exception from the first read into null so that the
            // network-parameters fallback runs.
            val managementAdminExtension = runCatching {
                RetailerPersistentProvider().read(AdminRequestExtension::class.java, StringReader(decodedString))
            }.getOrNull()

            // Falls back to network parameters when the payload is not a management extension
            return managementAdminExtension?.let {
                RetailerAdminExtension.fromManagementExtensions(it)
            } ?: let {
                val networkExtension = RetailerPersistentProvider()
                    .read(NetworkParametersRequest::class.java, StringReader(decodedString))
                RetailerAdminExtension.fromNetworkParametersExtensions(networkExtension)
            }
        }
    }

    /**
     * The when has no else branch, so it compiles only if these two variants plus null cover every
     * possible value.
     */
    fun encode(adminExtension: RetailerAdminExtension?): String? {
        return when (adminExtension) {
            is RetailerAdminExtension.ManagementAdminExtensions -> {
                val encodedAdminRequestExtension =
                    RetailerPersistentProvider().write(adminExtension.adminRequestExtension).toString()
                // toByteArray encodes as UTF-8, which matches decodeToString in decode, so the
                // text survives a round trip.
                Base64.encode(encodedAdminRequestExtension.toByteArray())
            }
            is RetailerAdminExtension.NetworkParametersExtensions -> {
                val encodedNetworkParametersRequest =
                    RetailerPersistentProvider().write(adminExtension.networkParametersRequest).toString()
                Base64.encode(encodedNetworkParametersRequest.toByteArray())
            }
            null -> null
        }

    }

    companion object {
        private const val TAB = "    "
    }
}
