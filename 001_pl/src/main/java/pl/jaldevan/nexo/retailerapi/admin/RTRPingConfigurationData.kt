/*
 * Holds the Action and Timeout of a Response document for both Simple XML and Gson; annotating
 * both field and constructor parameter lets Simple build this immutable data class through its
 * constructor.
 */
package pl.jaldevan.nexo.retailerapi.admin

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "Response")
data class RTRPingConfigurationData(

        @SerializedName("Action")
        @field:Element(name = "Action", required = true)
        @param:Element(name = "Action", required = true)
        val action: String,

        @SerializedName("Timeout")
        @field:Element(name = "Timeout", required = true)
        @param:Element(name = "Timeout", required = true)
        val timeout: Int
)
