/*
 * Converts admin responses between RTRAdminResponse and RetailerAdminResponse. Outbound conversion
 * delegates wholly to RetailerAdminResponse. Inbound conversion first tries to recover an optional
 * extension from the response's additional data by Base64-decoding it, reading it into
 * RTRAdminResponseExtensionData with a RetailerPersistentProvider, and mapping it to the domain
 * extension. That result goes to the factory together with the raw response.
 */
package pl.jaldevan.retailer.converter.admin

import java.io.StringReader

import pl.jaldevan.nexo.retailerapi.admin.RTRAdminResponse
import pl.jaldevan.nexo.retailerapi.admin.RTRAdminResponseExtensionData
import pl.jaldevan.parser.retailer.RetailerPersistentProvider
import pl.jaldevan.protocol.base64.Base64
import pl.jaldevan.protocol.converter.Converter
import pl.jaldevan.retailer.message.response.admin.RetailerAdminResponse
import pl.jaldevan.retailer.message.response.admin.RetailerAdminResponseExtensionData

internal class AdminResponseConverter : Converter<RetailerAdminResponse, RTRAdminResponse> {
    /**
     * One persister is created per converter instance and reused for every inbound conversion.
     */
    private val persister = RetailerPersistentProvider()
    override val domainType = RetailerAdminResponse::class

    override val rawType = RTRAdminResponse::class

    override fun convertRaw(from: RTRAdminResponse): RetailerAdminResponse {
        // Extraction runs first, and a null extension still produces a response, so a bad or
        // absent extension does not fail the conversion.
        return RetailerAdminResponse.fromRTRAdminResponse(from, extractOptionalExtension(from))
    }

    override fun convertDomain(from: RetailerAdminResponse): RTRAdminResponse {
        // No extension is re-encoded on this side; whatever toRTRAdminResponse builds is returned.
        return RetailerAdminResponse.toRTRAdminResponse(from)
    }

    // Additional response carries Base64-encoded extension XML; any failure yields no extension.
    private fun extractOptionalExtension(from: RTRAdminResponse): RetailerAdminResponseExtensionData? {
        // A null additionalResponse short-circuits the chain before decoding, and getOrNull turns
        // an exception thrown by the decode, read or mapping step into null.
        return runCatching {
            from.response.additionalResponse
                ?.let { Base64.decode(it).decodeToString() }
                ?.let { persister.read(RTRAdminResponseExtensionData::class.java, StringReader(it)) }
                ?.let { RetailerAdminResponseExtensionData.fromRTRAdminResponseExtensionData(it) }
        }.getOrNull()
    }
}
