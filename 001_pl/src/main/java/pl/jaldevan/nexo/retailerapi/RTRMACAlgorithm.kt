/*
 * Names the MAC algorithm as a single required string attribute of a MACAlgorithm element, also
 * mapped to JSON by Gson.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(name = "MACAlgorithm")
data class RTRMACAlgorithm(
    @field:SerializedName("Algorithm") @field:Attribute(name = "Algorithm", required = true) @param:Attribute(name = "Algorithm", required = true) val algorithm: String
)
