/*
 * Holds a terminal's network settings under the same element names for Gson JSON and Simple XML,
 * and serves as the Configuration element of NetworkParametersRequest.
 */
package pl.jaldevan.network

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Element

/**
 * Each annotation sits on both the field and the constructor parameter, so Simple XML can build
 * the immutable instance through the constructor. The two optional elements become null when
 * absent.
 */
data class NetworkParametersConfiguration(
    @SerializedName("TerminalIPAddress") @field:Element(name = "TerminalIPAddress", required = true) @param:Element(name = "TerminalIPAddress", required = true) val terminalIPAddress: String,
    @SerializedName("Gateway") @field:Element(name = "Gateway", required = true) @param:Element(name = "Gateway", required = true) val gateway: String,
    @SerializedName("SubnetMask") @field:Element(name = "SubnetMask", required = true) @param:Element(name = "SubnetMask", required = true) val subnetMask: String,
    @SerializedName("PrimaryDNS") @field:Element(name = "PrimaryDNS", required = true) @param:Element(name = "PrimaryDNS", required = true) val primaryDNS: String,
    @SerializedName("Interface") @field:Element(name = "Interface", required = false) @param:Element(name = "Interface", required = false) val transportInterface: TransportInterface? = null,
    @SerializedName("SecondaryDNS") @field:Element(name = "SecondaryDNS", required = false) @param:Element(name = "SecondaryDNS", required = false) val secondaryDNS: String? = null,
) {

    /**
     * ETH is the only interface, and its value matches the constant's name.
     */
    enum class TransportInterface(val value: String) {
        ETH(value = "ETH"),
    }
}
