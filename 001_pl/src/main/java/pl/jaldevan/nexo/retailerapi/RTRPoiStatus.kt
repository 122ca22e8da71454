package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * GlobalStatus is required; the communication flag is optional.
 */
@Root(name = "POIStatus")
data class RTRPoiStatus(
    @field:SerializedName("GlobalStatus")
    @field:Attribute(name = "GlobalStatus", required = true)
    @param:Attribute(name = "GlobalStatus", required = true)
    val globalStatus: RTRGlobalStatus,

    @field:SerializedName("CommunicationOKFlag")
    @field:Attribute(name = "CommunicationOKFlag", required = false)
    @param:Attribute(name = "CommunicationOKFlag", required = false)
    val communicationOkFlag: Boolean? = null
)
