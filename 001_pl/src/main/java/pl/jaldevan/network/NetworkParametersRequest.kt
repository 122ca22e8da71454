/*
 * Pairs one action with the network configuration it applies to, readable and writable as Gson
 * JSON or Simple XML.
 */
package pl.jaldevan.network

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "Request")
data class NetworkParametersRequest(
    @SerializedName("Action") @field:Element(name = "Action", required = true) @param:Element(name = "Action", required = true) val action: Action,
    @SerializedName("Configuration") @field:Element(name = "Configuration", required = true) @param:Element(name = "Configuration", required = true) val configuration: NetworkParametersConfiguration,
) {

    /**
     * InterfaceConfiguration is the only action, and both elements of the request are required.
     */
    enum class Action(val value: String) {
        INTERFACECONFIGURATION("InterfaceConfiguration"),
    }
}
