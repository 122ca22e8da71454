/*
 * Holds an admin action with an optional timeout and service ID for a Response XML element, mapped
 * by Simple XML and Gson.
 */
package pl.jaldevan.nexo.retailerapi.admin

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Action must be present when reading; absent Timeout or ServiceID stay null.
 */
@Root(name = "Response")
data class AdminResponseExtension(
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
    val serviceId: String? = null
)
