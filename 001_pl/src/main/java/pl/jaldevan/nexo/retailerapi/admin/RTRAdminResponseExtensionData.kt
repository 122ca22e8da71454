/*
 * Reports the result of an admin action inside a Response XML element: the action name and a
 * success flag are required, while merchant, terminal, location, serial number and error message
 * details are optional. Simple XML reads and writes it through the annotated constructor, and Gson
 * uses the same element names as JSON keys.
 */
package pl.jaldevan.nexo.retailerapi.admin

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Optional values default to null, so a result needs only Action and Success. Its root name
 * matches AdminResponseExtension's, so the element name alone does not tell the two apart.
 */
@Root(name = "Response")
data class RTRAdminResponseExtensionData(
    @field:Element(name = "Action", required = true) @param:Element(
        name = "Action",
        required = true
    ) @SerializedName("Action") val action: String,

    @field:Element(name = "Success", required = true) @param:Element(
        name = "Success",
        required = true
    ) @SerializedName("Success") val success: Boolean,

    @field:Element(name = "MerchantID", required = false) @param:Element(
        name = "MerchantID",
        required = false
    ) @SerializedName("MerchantID") val merchantID: String? =
        null,

    @field:Element(name = "TerminalID", required = false) @param:Element(
        name = "TerminalID",
        required = false
    ) @SerializedName("TerminalID") val terminalID: String? =
        null,

    @field:Element(name = "MerchantName", required = false) @param:Element(
        name = "MerchantName",
        required = false
    ) @SerializedName("MerchantName") val merchantName: String? =
        null,

    @field:Element(name = "Location", required = false) @param:Element(
        name = "Location",
        required = false
    ) @SerializedName("Location") val location: String? = null,

    @field:Element(name = "SerialNumber", required = false) @param:Element(
        name = "SerialNumber",
        required = false
    ) @SerializedName("SerialNumber") val serialNumber: String? =
        null,

    @field:Element(name = "ErrorMessage", required = false) @param:Element(
        name = "ErrorMessage",
        required = false
    ) @SerializedName("ErrorMessage") val errorMessage: String? =
        null
)
