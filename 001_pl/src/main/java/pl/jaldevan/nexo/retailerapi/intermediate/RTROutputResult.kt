/*
 * The result for one output, naming the device and information qualifier it concerns together with
 * a required Response. Device and InfoQualify are XML attributes, while Response is a child
 * element.
 */
package pl.jaldevan.nexo.retailerapi.intermediate

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root
import pl.jaldevan.nexo.retailerapi.RTRResponse

/**
 * The annotations target constructor parameters so that Simple XML can build this immutable
 * instance. All three members are required, so reading fails if any is missing.
 */
@Root(name = "DisplayResponse")
data class RTROutputResult(
    @SerializedName("Device")
    @field:Attribute(name = "Device", required = true)
    @param:Attribute(name = "Device", required = true)
    val device: RTRDevice,
    @SerializedName("InfoQualify")
    @field:Attribute(name = "InfoQualify", required = true)
    @param:Attribute(name = "InfoQualify", required = true)
    val infoQualify: RTRInfoQualify,
    @SerializedName("Response")
    @field:Element(name = "Response", required = true)
    @param:Element(name = "Response", required = true)
    val response : RTRResponse
    )
