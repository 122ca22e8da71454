/*
 * Carries an admin action for a Request XML element, with an optional timeout and service ID,
 * mapped by Simple XML and Gson alike.
 */
package pl.jaldevan.nexo.retailerapi.admin

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Only Action is required; omitted Timeout and ServiceID elements leave those values null.
 */
@Root(name = "Request")
data class AdminRequestExtension(
    @field:Element(name = "Action", required = true) @param:Element(
        name = "Action",
        required = true
    ) @SerializedName("Action")
    val action: String,

    @field:Element(name = "Timeout", required = false) @param:Element(
        name = "Timeout",
        required = false
    ) @SerializedName("Timeout")
    val timeout: Int? = null,

    @field:Element(name = "ServiceID", required = false) @param:Element(
        name = "ServiceID",
        required = false
    ) @SerializedName("ServiceID")
    val serviceId: String? = null,
)
