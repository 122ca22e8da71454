/*
 * Wraps a required RTRResponse as the Response child of an AdminResponse XML element, also mapped
 * to JSON by Gson.
 */
package pl.jaldevan.nexo.retailerapi.admin

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

import pl.jaldevan.nexo.retailerapi.RTRResponse

/**
 * Reading fails if Response is absent.
 */
@Root(name = "AdminResponse")
data class RTRAdminResponse(
    @field:Element(name = "Response", required = true) @param:Element(
        name = "Response",
        required = true
    ) @SerializedName("Response") val response: RTRResponse
)
