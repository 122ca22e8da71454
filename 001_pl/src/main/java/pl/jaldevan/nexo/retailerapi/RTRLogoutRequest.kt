/*
 * Models a logout request holding one optional MaintenanceAllowed attribute; null marks it as
 * absent, which differs from an explicit false.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

@Root(name = "LogoutRequest")
data class RTRLogoutRequest(
    @field:Attribute(name = "MaintenanceAllowed", required = false)
    @param:Attribute(name = "MaintenanceAllowed", required = false)
    @SerializedName("MaintenanceAllowed")
    val maintenanceAllowed: Boolean? = null
)
