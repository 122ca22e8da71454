/*
 * Describes the host side of a diagnosis reply as a HostStatus element, mapped for both Simple XML
 * and Gson.
 */
package pl.jaldevan.nexo.retailerapi.diagnosis

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * AcquirerID is required and written as repeated sibling elements; IsReachableFlag may be missing
 * and then stays null.
 */
@Root(name = "HostStatus")
data class RTRHostStatus(
    @field:ElementList(name = "AcquirerID", entry = "AcquirerID", inline = true, required = true)
    @param:ElementList(name = "AcquirerID", entry = "AcquirerID", inline = true, required = true)
    @SerializedName("AcquirerID")
    val acquirerID: List<String>,

    @field:Element(name = "IsReachableFlag", required = false)
    @param:Element(name = "IsReachableFlag", required = false)
    @SerializedName("IsReachableFlag")
    val isReachableFlag: Boolean? = null,
)
