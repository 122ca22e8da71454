/*
 * Models an AdminRequest XML element whose only content is an optional ServiceIdentification, also
 * mapped to JSON by Gson.
 */
package pl.jaldevan.nexo.retailerapi.admin

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The identification defaults to null when no argument is given.
 */
@Root(name = "AdminRequest")
data class RTRAdminRequest(
    @field:Element(name = "ServiceIdentification", required = false) @param:Element(
        name = "ServiceIdentification",
        required = false
    ) @SerializedName("ServiceIdentification") val serviceIdentification: String? =
        null
)
