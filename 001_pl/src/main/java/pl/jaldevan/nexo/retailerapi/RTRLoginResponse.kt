/*
 * Holds a login reply read from XML or JSON; each child element is optional, so a missing Response
 * or POISystemData element parses to null instead of failing.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "LoginResponse")
data class RTRLoginResponse(
    @field:Element(name = "Response", required = false)
    @param:Element(name = "Response", required = false)
    @SerializedName("Response")
    val response: RTRResponse? = null,
    @field:Element(name = "POISystemData", required = false)
    @param:Element(name = "POISystemData", required = false)
    @SerializedName("POISystemData")
    val poiSystemData: RTRPOISystemData? = null
)
